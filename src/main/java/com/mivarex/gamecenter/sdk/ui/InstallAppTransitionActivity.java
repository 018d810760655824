/*
 * Hands a downloaded APK, whose path arrives as the "path" extra, to the system package installer.
 * The file is first made world-readable with chmod 644 so the installer can open it. On API 24 and
 * up it is shared through a FileProvider content URI, and on older versions through a file URI.
 * When the installer returns, the activity queues a log task on the thread pool and finishes. It
 * keeps the system bars hidden whenever it resumes or regains focus.
 */
package com.mivarex.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.net.http.ThreadPoolUtil;
import app.util.SdkUtils;
import app.main.floatview.FloatManager;
import app.sdk.util2.SdkLogger;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * 引导用户进行安装的提示界面
 */
public class InstallAppTransitionActivity extends Activity {

    public final String tag = InstallAppTransitionActivity.class.getSimpleName();
    public String downloadUrl, title;

    /**
     * The request code is not checked. The activity finishes after any result, whether or not the
     * install went through.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(downloadUrl)) {
            Objects.requireNonNull(FloatManager.getInstance());
        }
        ThreadPoolUtil.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                SdkLogger.info(tag + "onActivityResume: triggerCheckRemoteServiceEnable");
                SdkLogger.warn(FloatManager.getInstance().tag.concat("triggerCheckRemoteServiceEnable: mActivity == null"));
            }
        });
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");

        downloadUrl = intent.getStringExtra("downloadUrl");
        title = intent.getStringExtra("title");
        try {
            // Without a path there is nothing to install, so the activity closes at once.
            if (TextUtils.isEmpty(path)) {
                finish();
                return;
            }
            File apkFile = new File(path);
            String[] command = {"chmod", "644", apkFile.getAbsolutePath()};

            Process process = Runtime.getRuntime()
                    .exec(command);
            try {
                // Waiting ensures the permission change has finished before the file is checked
                // and handed off. On interruption the flag is restored, and the process is
                // destroyed either way.
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }

            if (!apkFile.exists()) {
                finish();
                return;
            }
            Intent installIntent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= 24) {
                // The authority must match a FileProvider declared with this package name plus
                // ".shark_provider", or getUriForFile throws.
                Uri fileUri = FileProvider.getUriForFile(this, getApplicationInfo().packageName + ".shark_provider", apkFile);

                SdkUtils.logDebug(tag, "normalInstall: " + fileUri);
                installIntent
                        .setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                installIntent
                        .setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            // The grant flags let the installer open the content URI, which it could not read
            // otherwise.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(installIntent, 1001);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bars are hidden again on every resume, since returning from the installer can bring
        // them back.
        SdkUtils.hideSystemBars(getWindow().getDecorView());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            SdkUtils.hideSystemBars(getWindow().getDecorView());
        }
    }
}
