/*
 * Copies the bundled asset custom_config_calmedex.json into the app's files directory and points
 * MapView's static custom style path at that copy. The static mOut doubles as a copied-once
 * marker: it stays non-null after being closed, so later calls only set the path again.
 */
package com.calmedex.baidumap;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.map.MapView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CustomStyleUtil {
    public static final String TAG = "CustomStyleUtil";

    private static InputStream mInputStream;
    private static FileOutputStream mOut;

    public static void setMapCustomFile(Context context) {

        try {
            // The style file has already been copied once; reuse it.
            if (mOut != null) {
                String filesDir = context.getFilesDir().getAbsolutePath();
                Log.i(TAG, "setCustomMapStylePath static->  " + filesDir + "/custom_config_calmedex.json");
                MapView.setCustomMapStylePath(filesDir + "/custom_config_calmedex.json");
                return;
            }

            // The whole asset is read by one read call into a buffer sized by available(), then
            // written out unchanged.
            mInputStream = context.getAssets().open("custom_config_calmedex.json");
            byte[] b = new byte[mInputStream.available()];
            mInputStream.read(b);
            String filesDir = context.getFilesDir().getAbsolutePath();
            File file = new File(filesDir + "/custom_config_calmedex.json");
            // Any earlier copy is removed and an empty file is created before writing.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            mOut = new FileOutputStream(file);
            mOut.write(b);
            Log.i(TAG, "setCustomMapStylePath->  " + filesDir + "/custom_config_calmedex.json");
            MapView.setCustomMapStylePath(filesDir + "/custom_config_calmedex.json");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not the copy worked; if opening the asset
            // failed, mOut is still null and the next call tries the copy again.
            try {
                if (mInputStream != null)
                    mInputStream.close();
                if (mOut != null)
                    mOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
