/*
 * Appends one timestamped line per call to a daily text file in a log folder under external
 * storage. writeToFile puts the current time before the text and builds the file name from the
 * current date. It creates the folder and file when they are absent, then opens the file in append
 * mode and writes the line. I/O errors inside are printed and swallowed. Anything that escapes the
 * outer block is rethrown unchanged through sneakyThrow.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogUtils {
    /**
     * 将字符串写入到文本文件中,文件在外部存储的/log/下
     * 文件命名方式例：mylog20160916.txt
     */
    public static void writeToFile( String tag){
        // 在文件中自动换行输出
        try {
            long timemillis = System.currentTimeMillis();
            Date currentDate =  new Date(timemillis);
            SimpleDateFormat formatter   =   new   SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss ");
            SimpleDateFormat formatterlog   =   new SimpleDateFormat ("yyyyMMdd");
            // The time pattern ends with a space, so the text follows the time after a single
            // space, and a newline closes each entry.
            tag = formatter.format(currentDate)  + tag + "\n";
            //获取当前的年月日
            Calendar c = Calendar.getInstance();
            String filename = "";
            c.setTime(currentDate);
            // The name depends only on the day, so every call on the same day shares one file and
            // the next day starts a new one.
            filename = "mylog"+formatterlog.format(currentDate)+".txt";
            File file = new File(Environment.getExternalStorageDirectory()+ "/log/", filename);
            if (!file.exists()) {
                try {

                    //在指定的文件夹中创建文件
                    file.getParentFile().mkdirs();
                    file.createNewFile();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fos = null;
            BufferedWriter bw = null;
            try {
                // Passing true opens the file for appending, so earlier lines of the day are kept.
                fos = new FileOutputStream(file, true);// 以追加方式写入
                bw = new BufferedWriter(new OutputStreamWriter(fos));         
                bw.write(tag);     

            } catch (Exception e) {    
                e.printStackTrace();        
            } finally {        
                try {
                    // Closing the BufferedWriter flushes its buffered text into the file. If the
                    // close is skipped, the line may never reach disk.
                    if(bw != null){
                        bw.close();
                    }
                    if(fos != null){
                        fos.close();
                    }
                } catch (IOException e) {            
                    e.printStackTrace();         
                } 
            }
        } catch (Throwable throwable) {
            // Passes any throwable on as is, so a caller sees the original exception type rather
            // than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // 不经包装地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged, checked or
        // not, without being declared. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) throwable;
    }
}
