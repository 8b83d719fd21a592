/*
 * Copies an input stream into a file in 4 KB chunks and reports whether the copy finished.
 */
package com.alvotro.app.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Returns true only if every read and write completed; on an exception, including a null
     * stream, it returns false and leaves any partial file behind. Both streams are closed in
     * finally, so the caller's stream is always consumed and closed.
     */
    public static boolean writeStreamToFile(File file, InputStream is) {
        boolean result = false;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int offset = -1;
            LogUtils.debug("SuccessUI", offset+"");
            byte[] buf = new byte[4096];
            // read can return fewer than 4096 bytes, so only offset bytes are written each pass;
            // -1 marks the end of the stream.
            while((offset = is.read(buf)) != -1)
            {
                LogUtils.debug("SuccessUI",offset+"");
                outputStream.write(buf,0,offset);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(outputStream != null ){
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if( is != null ){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
        }
        return result;
    }
    
}
