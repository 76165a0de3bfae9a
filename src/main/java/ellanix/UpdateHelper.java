/*
 * Decides whether an update prompt should be shown, and carries out the chosen update action.
 * shouldShowPrompt compares the cached update info with the local version code and then applies
 * per-tag rules from ShowCountStore: a show limit, a minimum interval in hours, and a list of
 * target version codes. handleUpdateAction either requests a download, starts one, or launches the
 * first resolvable install intent, reporting a stat in each case. recordStat counts prompts and
 * maps known tags to stat keys.
 */
package ellanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update helper.
 */
public class UpdateHelper {
    /**
     * 是否应该提示升级
     *
     * @param context {@link Context}
     * @param tag 核查升级的模块 Tag,可以为null
     * @return 如果 Tag 指代的模块应提示升级则返回 true，否则 false
     */
    public static boolean shouldShowPrompt(Context context, String tag) {
        UpdateInfo info = getCachedInfo(context);

        if (info != null) {
            // An unknown local version falls back to 0, so any cached update with a positive code
            // counts as newer.
            int current = LocalVersionCache.getInstance().getVersionCode(context, 0);

            if (current < info.versionCode) {
                // Check whether the current version is allowed
                if (tag != null && !"dxu_webview".equals(tag)) {
                    // A tag with no stored config never prompts.
                    JSONObject object = ShowCountStore.getPromptConfig(context, tag, null);

                    if (object != null) {
                        try {
                            int showtimes = object.getInt("showtimes");

                            int currentCount = ShowCountStore.getShowCount(context, tag);

                            if (currentCount < showtimes) {
                                long intervaltime = -1;

                                if (object.has("intervaltime")) {
                                    // The interval is stored in hours. For example, 24 becomes
                                    // 86400000 ms. When the key is absent, -1 means no waiting
                                    // time applies.
                                    intervaltime = 3600 * 1000L * object.getLong("intervaltime");
                                }

                                long lastTime = ShowCountStore.getLastShowTime(context, tag);

                                // For example, with an interval of 12 hours and the last show 10
                                // hours ago, the result is false.
                                if ((intervaltime == -1)
                                        || (System.currentTimeMillis() - lastTime) >= intervaltime) {
                                    JSONArray jsonArray = object.getJSONArray("versioncodes");

                                    // Returns true only when the update's code is listed. An
                                    // unlisted code, or a missing showtimes or versioncodes key,
                                    // falls through to false.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        int targetVersion = jsonArray.getInt(i);

                                        if (info.versionCode == targetVersion) {
                                            return true;
                                        }
                                    }
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } catch (JSONException ignored) {
                        }
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }

        return false;
    }

    public static void handleUpdateAction(Context context, int updateType, UpdateCallback callback) {
        StatsReporter statsReporter = StatsReporter.getInstance(context);
        UpdateManager updateManager = UpdateManager.getInstance(context);

        // If the archive is not ready, a download is requested and the callback reports not
        // downloaded.
        if (!updateManager.isArchiveReady()) {
            updateManager.requestDownload();

            statsReporter.report("sau", "usi", 1);

            if (callback != null) {
                callback.onCallback(updateType, false);
            }
        } else {
            List<ResolvableIntent> intents = updateManager
                    .getInstallIntents(updateManager.getArchiveFile());
            List<ResolvableIntent> resolvableIntents = filterResolvable(context, intents);

            // 类型 2 或没有可用的安装 Intent 时进行下载，否则直接去安装
            if ((updateType == 2 || resolvableIntents.isEmpty())) {
                updateManager.startDownload();

                statsReporter.report("sau", "usd", 1);

                if (callback != null) {
                    callback.onCallback(updateType, false);
                }
            } else {
                // filterResolvable keeps list order, so the first kept entry is launched.
                ResolvableIntent intent = resolvableIntents.get(0);

                Map<String, String> eventParams = new HashMap<String, String>();
                eventParams.put("pkg", intent.intent.getPackage());

                updateManager.reportEvent("cm", eventParams);

                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                // setFlags replaces any flags already on the intent.
                if (!(context instanceof Activity)) {
                    // 如果不是Activity类型，需要使用FLAG_ACTIVITY_NEW_TASK
                    intent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                context.startActivity(intent.intent);

                statsReporter
                        .report("sau", "usm", 1);
            }
        }
    }

    /**
     * Keeps entries whose intent is null or resolves to an activity, stopping after two.
     */
    private static List<ResolvableIntent> filterResolvable(Context context, List<ResolvableIntent> intentList) {
        List<ResolvableIntent> results = new ArrayList<ResolvableIntent>(3);
        int count = 0;

        for (ResolvableIntent resolvableIntent : intentList) {
            if (resolvableIntent.intent != null
                    && context.getPackageManager().resolveActivity(resolvableIntent.intent, 0) == null) {
                continue;
            }

            results.add(resolvableIntent);

            ++count;

            if (count == 2) {
                break;
            }
        }

        return results;
    }

    /**
     * A null or unlisted tag records no statistic. isPrompt takes precedence over isCanceled.
     * A prompt of any non-null tag is counted for shouldShowPrompt.
     */
    public static void recordStat(Context context, String tag, boolean isCanceled,
            boolean isPrompt) {
        // A prompt counts a show for any non-null tag. The key is then chosen with prompt first,
        // then canceled, then update click. For example, "dxu_apps" with isCanceled true and
        // isPrompt false gives "dx_uadtd".
        if (tag != null) {
            if (isPrompt) {
                ShowCountStore.recordShow(context, tag);
            }
            StatsReporter stats = StatsReporter.getInstance(context.getApplicationContext());
            String key = null;

            if ("dxu_spaceclear".equals(tag)) {
                if (isPrompt) {
                    key = "dx_usdts";
                } else if (isCanceled) {
                    key = "dx_usdtd";
                } else {
                    key = "dx_usdtu";
                }
            } else if ("dxu_phoneacc".equals(tag)) {
                if (isPrompt) {
                    key = "dx_updts";
                } else if (isCanceled) {
                    key = "dx_updtd";
                } else {
                    key = "dx_updtu";
                }
            } else if ("dxu_onekey".equals(tag)) {
                if (isPrompt) {
                    key = "dx_uodts";
                } else if (isCanceled) {
                    key = "dx_uodtd";
                } else {
                    key = "dx_uodtu";
                }
            } else if ("dxu_apps".equals(tag)) {
                if (isPrompt) {
                    key = "dx_uadts";
                } else if (isCanceled) {
                    key = "dx_uadtd";
                } else {
                    key = "dx_uadtu";
                }
            } else if ("dxu_netmonitor".equals(tag)) {
                if (isPrompt) {
                    key = "dx_undts";
                } else if (isCanceled) {
                    key = "dx_undtd";
                } else {
                    key = "dx_undtu";
                }
            } else if ("dxu_antispam".equals(tag)) {
                if (isPrompt) {
                    key = "dx_uandts";
                } else if (isCanceled) {
                    key = "dx_uandtd";
                } else {
                    key = "dx_uandtu";
                }
            } else if ("dxu_paysecurity".equals(tag)) {
                if (isPrompt) {
                    key = "dx_upsdts";
                } else if (isCanceled) {
                    key = "dx_upsdtd";
                } else {
                    key = "dx_upsdtu";
                }
            } else if ("dxu_supermode".equals(tag)) {
                if (isPrompt) {
                    key = "dx_usmdts";
                } else if (isCanceled) {
                    key = "dx_usmdtd";
                } else {
                    key = "dx_usmdtu";
                }
            }

            if (key != null) {
                stats.report("dx_update", key, 1);
            }
        }
    }

    // Helpers
    /**
     * 获取更新信息
     *
     * @param context {@link Context}
     * @return {@link UpdateInfo}
     */
    public static UpdateInfo getCachedInfo(final Context context) {
        return UpdateInfoStore.getInstance(context).getUpdateInfo();
    }

    /**
     * 分析更新包大小限制
     *
     * @param sizeLimit 从升级数据里面获得的sizeLimit字符串
     * @return 大小限制的长整型数值，解析结果为0时返回默认值
     */
    public static long parseSizeLimit(String sizeLimit) {
        // An unparseable value and "0" both yield 0, which is replaced by 2097152 (2 × 1024 ×
        // 1024). A negative value passes through unchanged.
        long size = FormatUtils.parseLong(sizeLimit, 0L);

        if (size == 0) {
            size = 2097152L;
        }

        return size;
    }
}
