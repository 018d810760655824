/*
 * Looks up configuration values by name. When the host environment flag IS_DEV is "true", every
 * lookup goes straight to SdkUtils.getHostEnvValue. Otherwise the hidden properties file .scfg in
 * the app's external files directory is loaded once into the static configProperties and served
 * from there. defaultValue comes back for missing keys or when no file could be read, and
 * hasConfigFile is the existence check made before loading.
 */
package app.net.http;

import android.content.Context;

import app.util.SdkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ConfigReader {
    public static Properties configProperties=null;
    public static String getConfig(final Context context, String propName, String defaultValue){
        String ret=defaultValue;
        // The flag is read on every call, so changing it at runtime switches the source of the
        // very next lookup.
        if(!SdkUtils.getHostEnvValue(context, "IS_DEV","false").equals("true")) {
            if (configProperties == null) {
                Properties loaded = null;
                synchronized (ConfigReader.class) {
                    if (hasConfigFile(context)) {
                        File configFile = new File(context.getExternalFilesDir(null), ".scfg");
                        Properties props=new Properties();
                        FileInputStream fis=null;
                        try {
                            fis = new FileInputStream(configFile);
                            props.load(fis);
                            // 只有读取成功才缓存
                            loaded = props;
                        }catch (IOException ex){
                            ex.printStackTrace();
                        }finally {
                            if (fis != null) {
                                try {
                                    fis.close();
                                }catch (IOException ex){
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // A missing file or a failed read leaves configProperties null, so the next call
                // tries the file again instead of caching the failure.
                configProperties = loaded;
            }
            if(configProperties==null){
                ret= defaultValue;
            }else{
                try {
                    ret= configProperties.getProperty(propName, defaultValue);
                }catch (Exception ex){
                    ex.printStackTrace();
                    ret= defaultValue;
                }
            }
        }else{
            ret=  SdkUtils.getHostEnvValue(context, propName, defaultValue);
        }
        return  ret;
    }
    /**
     * Returns true outright in dev mode and false when getExternalFilesDir yields null or a
     * missing directory. Otherwise it returns whether .scfg exists there; exceptions are swallowed
     * and yield false.
     */
    public static boolean hasConfigFile(final Context context){
        boolean ret=false;
        if(!SdkUtils.getHostEnvValue(context, "IS_DEV","false").equals("true")) {
            try {
                File configDir = context.getExternalFilesDir(null);
                if(configDir==null || !configDir.exists()){
                    return ret;
                }else {
                    if (configDir.exists() && configDir.isDirectory()) {
                        File configFile = new File(configDir, ".scfg");
                        ret = configFile.exists();
                    } else {
                        configDir.mkdirs();
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }else{
            ret=true;
        }
        return ret;
    }
}
