/*
 * Every method is static and keeps its state in preferences: the first score is cached under
 * "gonghao_init", and a drop value with its time sits under "gonghao_down" and "gonghao_date".
 * updatePowerRecord writes the drop, and the service subtracts getPowerDecay from getPowerScore to
 * decide on a warning.
 */
package com.calvevel.sanremaster.business.power;

import android.app.ActivityManager;
import android.content.Context;

import com.calvevel.sanremaster.common.util.DateFormatter;
import com.calvevel.sanremaster.common.util.PreferenceStore;
import com.calvevel.sanremaster.common.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Random;

/**
 * 
 * 功能：根据内存占用计算功耗值，并记录随时间衰减的功耗降低值。
 * 
 */
public class PowerUsage {

    /**
     * 功能：按可用内存与总内存之比计算功耗值，首次计算后缓存。
     */
    public static int getPowerScore(Context context) {

        // 0 means nothing is cached yet; a computed score is at least 70, so it never looks
        // uncached.
        int score = PreferenceStore.getInt(context, "gonghao_init", 0);
        if (score != 0) {
            return score;
        }
        else {
            // Both memory values are in bytes. 512 MB free of 2048 MB gives 2000*0.25 = 500,
            // divided by 100 gives 5, plus 70 gives 75, so scores run from 70 to 90.
            score = (int) (20 * 100 * getAvailableMemory(context) / getTotalMemory() / 100 + 70);
            PreferenceStore.putInt(context, "gonghao_init", score);
        }
        return score;
    }

    /**
     * 功能：查询系统总内存，读取失败时返回256MB
     */
    public static Long getTotalMemory() {

        String memInfoPath = "/proc/meminfo";
        String line = null;
        BufferedReader reader = null;

        try {
            // Reads the kernel's memory table by spawning a cat process.
            Process process = Runtime.getRuntime().exec("cat " + memInfoPath);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            do {
                do {
                    // Reaching the end without a MemTotal line falls back to 256 MB.
                    if ((line = reader.readLine()) == null)
                        return 268435456L;
                }
                while (line.indexOf("MemTotal:") == -1);

                // "MemTotal:  2048000 kB" becomes "2048000", which is then multiplied by 1024 to
                // get bytes.
                line = line.replace("MemTotal:", "");
                line = line.replace("kB", "");
                line = line.trim();

                return (long) (1024 * Float.parseFloat(line));
            }
            while (true);
        }
        catch (IOException e) {
            return 268435456L;

        }
        finally {

            // Closes the reader on every exit path, including both early returns.
            if (reader != null) {

                try {
                    reader.close();
                }
                catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 功能：计算当前的功耗降低值，自记录时起随时间线性衰减
     */
    public static int getPowerDecay(Context context) {

        int decay = 0;
        String time = PreferenceStore.getString(context, "gonghao_date");

        if (StringUtils.isEmpty(time) == false) {

            int gonghao_down = PreferenceStore.getInt(context, "gonghao_down", 0);

            try {
                long elapsed = new Date().getTime()
                        - DateFormatter.parse(time, "yyyyMMddHHmmss").getTime();
                // A drop of 40 recorded 12 hours ago gives 40 - 20 = 20, and at 24 hours it gives
                // 0. From 24 to 48 hours the result goes negative, for example -20 at 36 hours.
                // From 48 hours on, or when the date does not parse, it returns 0.
                if (elapsed < 172800000L)
                    return (int) (gonghao_down - (gonghao_down * elapsed) / 86400000L);
            }
            catch (Exception exception) {

            }

        }

        return decay;
    }

    /**
     * 功能：更新功耗降低记录
     */
    public static void updatePowerRecord(Context context) {

        // Score and decay are read before the date is overwritten, so the decay still reflects the
        // previous record.
        int score = getPowerScore(context);
        int decay = getPowerDecay(context);
        PreferenceStore.putString(context, "gonghao_date", DateFormatter.format(new Date(), "yyyyMMddHHmmss"));
        // Takes 40 to 59 percent of the score; score 80 with percent 50 gives 40. The date is
        // reset either way, so a kept gonghao_down restarts its decay from now.
        int percent = 40 + new Random().nextInt(20);

        // The stored drop is replaced only when the new share is larger than the drop left over
        // from the last record.
        if (((percent * score) / 100) > decay) {
            PreferenceStore.putInt(context, "gonghao_down", (score * percent) / 100);
        }
    }

    /**
     * 功能：查询系统可用内存
     */
    public static Long getAvailableMemory(Context context) {

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes, the same unit as getTotalMemory, so getPowerScore can divide one
        // by the other.
        return memoryInfo.availMem;
    }
}
