package ellanix;

import android.content.Context;

import com.daldato.optimizer.utils.SharedPrefsProvider;

/**
 * 更新相关设置
 *
 */
public class UpdatePrefs {
    /**
     * 是否还有等待安装的更新包
     *
     * @param context {@link Context}
     * @return 是否还有未完成的安装文件
     */
    public static boolean isUpdatePending(Context context) {
        // Must use the same preferences name and key as setUpdatePending. Returns false when the
        // value was never set.
        return SharedPrefsProvider.getBoolean(context,
                "com.baidu.iot.privacymanager_preferences",
                "pending_update", false);
    }

    /**
     * Set whether has file waiting for installing of the upgraded version.
     * @see #isUpdatePending(Context)
     * @param updatePending 如果要设定还有等待安装的文件，使用true，反之false
     */
    public static void setUpdatePending(Context context, boolean updatePending) {
        SharedPrefsProvider.putBoolean(context,
                "com.baidu.iot.privacymanager_preferences",
                "pending_update", updatePending);
    }
}
