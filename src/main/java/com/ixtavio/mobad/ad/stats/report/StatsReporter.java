package com.ixtavio.mobad.ad.stats.report;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.sdk.core.util.CacheStore;
import com.sdk.core.util.CacheWriter;
import com.sdk.core.util.Config;
import com.pco.xoc.opuy.Logger;
import com.pco.xoc.opuy.StringDecoder;

import java.io.File;
import java.util.Random;

import org.json.JSONObject;

public class StatsReporter {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static Random random = new Random();
    public static boolean debugFileExists;
    static
    {
        debugFileExists = false;
        try {
            // Logging is only initialised when a marker file exists on external storage
            debugFileExists = new File(Environment.getExternalStorageDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{})).exists();
            if (debugFileExists)
            {
                Logger.init();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void logMessage(String msg)
    {
    }

    public static void reportStatus(boolean success)
    {
        reportStatus(success,null,null);
    }

    public static boolean shouldSample(int sample)
    {
        if (sample <= 0 || sample > 100)
        {
            return false;
        }

        int roll = (int) (Math.random() * 100.0 + 1.0);

        Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + sample + StringDecoder.decode(new byte[]{}, new byte[]{}) + roll);

        if (sample >= roll)
        {
            return true;
        }

        return false;
    }

    public static void reportStatus(boolean success, String connType, String challengeType)
    {
        try
        {
            if (success && !TextUtils.isEmpty(connType) && !TextUtils.isEmpty(challengeType))
            {
                if (Config.context == null)
                {
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(connType))
                {
                    int totalRequestCount = CacheStore.get(Config.context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + challengeType, 1, 0);
                    int successCount = CacheStore.get(Config.context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + challengeType, 0, 0);
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRequestCount);
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + successCount);
                    float successRate = successCount * 1.0f / (totalRequestCount * 1.0f) * 100.0f;
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + connType + StringDecoder.decode(new byte[]{}, new byte[]{}) + challengeType);
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + successRate);
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + Config.thresholdLow);

                    if (successRate < Config.thresholdLow)
                    {
                        if (shouldSample(Config.sampleLow))
                        {
                            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                    }
                    else
                    {
                        Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(connType))
                {
                    int totalRequestCount = CacheStore.get(Config.context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + challengeType, 1, 0);
                    int successCount = CacheStore.get(Config.context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + challengeType, 0, 0);
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + totalRequestCount);
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + successCount);
                    float successRate = successCount * 1.0f / (totalRequestCount * 1.0f) * 100.0f;
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + connType + StringDecoder.decode(new byte[]{}, new byte[]{}) + challengeType);
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + successRate);
                    Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + Config.thresholdHigh);

                    if (successRate < Config.thresholdHigh)
                    {
                        if (shouldSample(Config.sampleHigh))
                        {
                            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                    }
                    else
                    {
                        Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            Ut.logI(StringDecoder.decode(new byte[]{}, new byte[]{}) + success);
            Ut.publishMsg(jsonObject);
        }
        catch (Exception e)
        {
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
        }
    }

    public static void incrementCount(String countKey)
    {
        if (Config.context == null)
        {
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        Context context = Config.context;
        int intValue = CacheStore.get(context, StringDecoder.decode(new byte[]{}, new byte[]{}), countKey, 0, 0);
        Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + countKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + intValue);
        int incrementedValue = intValue + 1;
        CacheWriter.put(Config.context, StringDecoder.decode(new byte[]{}, new byte[]{}), countKey, incrementedValue, 0);
    }

    public static void processEvent(String eventType, String eventHost)
    {
        try {
            String message = eventType + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventHost;
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

            if (TextUtils.isEmpty(eventHost))
            {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (TextUtils.isEmpty(eventType))
            {
                Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventHost))
            {
                reportStatus(false);
                return;
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType))
            {
                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventHost))
            {
                reportStatus(false);
                return;
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType))
            {
                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType))
            {
                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventHost))
            {
                reportStatus(false);
                return;
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType))
            {
                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    return;
                }
                else if (eventHost.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventHost))
            {
                reportStatus(false);
                return;
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType))
            {
                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType) && eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                reportStatus(false);
                return;
            }

            if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(true, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    return;
                }
                else if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType) && eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
            {
                reportStatus(false);
                return;
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType))
            {
                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(true);
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                if (eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    reportStatus(false);
                    incrementCount(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventType) && eventHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                reportStatus(true);
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
