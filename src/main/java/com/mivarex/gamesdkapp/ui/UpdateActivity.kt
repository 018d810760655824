/*
 * Installs an APK whose Uri arrives in the "apkUri" extra by handing it to the system installer
 * through an ACTION_VIEW intent. On Android O and later, it first checks
 * canRequestPackageInstalls. If installs are not allowed, it opens the unknown-sources settings
 * screen for this package and continues in onActivityResult. Every path ends with finish(). A
 * missing Uri is only logged, and a refused permission is logged and shown as a short toast.
 */
package com.mivarex.gamesdkapp.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.gamesdkapp.major.R
import com.blankj.utilcode.util.ToastUtils

class UpdateActivity : AppCompatActivity() {

    private var apkUri: Uri? = null

    private val tag = "UpdateActivity"

    /**
     * Tags the settings request so onActivityResult can recognise its result.
     */
    private val permissionRequestCode = 999

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)
        apkUri = intent.getParcelableExtra<Uri>("apkUri")
        Log.d(tag,"uri:${apkUri}")
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val installAllowed = packageManager.canRequestPackageInstalls()
            if (installAllowed){
                installApk()
            }else{
                // The "package:" Uri opens the settings screen for this app only, not the full
                // list.
                val packageUri = Uri.parse("package:$packageName")
                val intent = Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
                startActivityForResult(intent, permissionRequestCode)
            }
        }else{
            installApk()
        }
    }

    private fun installApk() {
        val uri = apkUri
        // With no Uri there is nothing to install, so the activity closes without starting the
        // installer.
        if(uri == null) {
            Log.d(tag, "update failed uri is null")
            finish()
            return
        }else{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            // Lets the installer read a content Uri that it did not create itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Installs when the settings result is OK or, on O and later, when the permission is now
        // granted whatever the resultCode; any other request code also falls through to the
        // failure branch.
        if(requestCode == permissionRequestCode && (resultCode == Activity.RESULT_OK || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.canRequestPackageInstalls())){
            installApk()
        }else{
            Log.d(tag,"update failed because of no permission")
            ToastUtils.showShort(getString(R.string.update_no_permission))
            finish()
            return
        }
    }


}
