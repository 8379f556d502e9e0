package com.dravovia.notepad.utils.lingyun_word;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 灵云开发者账户信息: read from assets/AccountInfo.txt, one "key=value" a line (developerKey,
 * appKey, cloudUrl). The account is the developer's own and none is shipped.
 */
public class AccountInfo {
    private static final String ACCOUNT_FILE = "AccountInfo.txt";
    private static AccountInfo mInstance;

    private String developerKey = "";
    private String appKey = "";
    private String cloudUrl = "";

    public static synchronized AccountInfo getInstance() {
        if (mInstance == null) {
            mInstance = new AccountInfo();
        }
        return mInstance;
    }

    /**
     * Returns false when the file can't be read or lacks one of the three entries. Empty values
     * load; the cloud judges them at the licence check.
     */
    public boolean loadAccountInfo(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(ACCOUNT_FILE)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return false;
        }
        String developer = properties.getProperty("developerKey");
        String app = properties.getProperty("appKey");
        String url = properties.getProperty("cloudUrl");
        if (developer == null || app == null || url == null) {
            return false;
        }
        developerKey = developer.trim();
        appKey = app.trim();
        cloudUrl = url.trim();
        return true;
    }

    public String getDeveloperKey() {
        return developerKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }
}
