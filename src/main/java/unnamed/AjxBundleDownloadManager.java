/*
 * Downloads update bundles on two separate tracks, diff and cp, each driven by a JSON config.
 * applyDiffConfig and applyCpConfig parse a config into BundleGroups and queue the accepted
 * BundleTasks in a pending list. They then call the track's schedule method, which keeps at most
 * one task running. When both lists of a track are empty, the finish step drops patched groups,
 * saves the rest or wipes the stored state, and notifies BundleManager. Task callbacks come back
 * through BundleTask.Callback and Listener, and listener events are posted to the main thread. If
 * the same config arrives again, saved groups let an interrupted batch resume.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AjxBundleDownloadManager implements BundleTask.Callback, BundleTask.Listener {

    /**
     * Every DownloadListener call is posted through this handler, so the listener runs on the main
     * looper whatever thread reports the task event.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String bundleDir;
    /**
     * Bytes counted toward cp progress. It is reset when updateBundleMap rebuilds the bundle list,
     * and raised by addDownloadedSize and shouldDownloadBundle for bundles that are already
     * complete or partly downloaded.
     */
    public long downloadedSize;
    /**
     * Only the regular files directly inside this cache subdirectory are removed, by
     * deleteDiffTmpFiles, before a fresh diff batch.
     */
    public File diffTmpDir;
    public DownloadListener listener;
    public Context context;
    /**
     * Force flag of the cp track, passed into every cp BundleTask. loadCachedCpGroups resets it to
     * false.
     */
    public boolean cpMode;
    /**
     * shouldDownloadBundle looks here for a partly downloaded file of a bundle with status 1 and
     * adds that file's length to downloadedSize.
     */
    public File cpDiffTmpDir;
    /**
     * Force flag of the diff track. isBundleAllowed also reads it, so it affects cp tasks as well.
     */
    public boolean forceUpdate;
    /**
     * Pending lists are FIFO queues taken from the front. A running list holds at most one task
     * after its schedule method runs.
     */
    public List<BundleTask> pendingDiffBundles;
    public List<BundleTask> runningDiffBundles;
    public List<BundleTask> pendingCpBundles;
    public List<BundleTask> runningCpBundles;
    public List<BundleGroup> diffGroups;
    public List<BundleGroup> cpGroups;
    /**
     * Set while a diff batch is in progress. finishDiffBatch does nothing without it, and
     * loadCachedDiffGroups returns early while it is set.
     */
    public boolean hasPendingDiff;
    public boolean hasPendingCp;
    /**
     * Per-name bundle state for the cp track, persisted through CpStore. The callbacks set status
     * 1 on finish, 2 on success and -1 on failure.
     */
    public HashMap<String, BundleInfo> bundleInfoMap;
    public List<String> bundleNames;
    /**
     * Bundle count of the last cp group parsed. shouldDownloadBundle can decrement it when a
     * patched bundle is missing on disk.
     */
    public long bundleCount;
    public long downloadedCount;
    /**
     * Taken from the latest config of either track. It is sent in one tracking event by whichever
     * schedule method drains first, then cleared.
     */
    public String publishOrderId;
    /**
     * Overwritten by each cp group's "totalSize" and copied into DownloadStats. optLong gives 0
     * when the key is missing.
     */
    public long totalSize;

    /**
     * Events come from running cp tasks only, apart from onCpBatchFinished, which is posted once
     * per finished cp batch.
     */
    public interface DownloadListener {

        void onBundleDownloaded(long accumulatedDownloadedBytes);

        void onBundleCompleted();

        void onBundleFailed();

        void onCpBatchFinished();

        void onProgress(long downloadedBytes, long totalBytes);
    }

    /**
     * Only the application context is kept. Both temp directories sit under the cache dir of the
     * passed context, and nothing downloads until a config is applied or a cached batch is loaded.
     */
    public AjxBundleDownloadManager(Context context) {
        pendingDiffBundles = new ArrayList<>();
        runningDiffBundles = new ArrayList<>();
        pendingCpBundles = new ArrayList<>();
        runningCpBundles = new ArrayList<>();
        diffGroups = new ArrayList<>();
        cpGroups = new ArrayList<>();
        hasPendingDiff = false;
        hasPendingCp = false;
        bundleInfoMap = new HashMap<>();
        bundleNames = new ArrayList<>();
        totalSize = 0L;
        this.context = context.getApplicationContext();
        diffTmpDir = new File(context.getCacheDir(), "ajx_diff_tmp");
        cpDiffTmpDir = new File(context.getCacheDir(), "ajx_cp_diff_tmp");
    }

    /**
     * Called when the diff lists are empty, and a no-op unless a batch is pending. Groups with no
     * bundles and groups that report isPatched are removed, and the tasks of patched groups are
     * collected for notifyDiffUpdated. For example, with A patched (2 tasks) and B incomplete, A
     * goes, its 2 tasks are reported, and B is saved for resume.
     */
    public final void finishDiffBatch() {
        if (!hasPendingDiff) {
            return;
        }
        List<BundleTask> completedDiffs = new ArrayList<>();
        List<BundleGroup> groupsToRemove = new ArrayList<>();
        // Stays true only if every group reports isComplete and no non-empty group is left
        // unpatched.
        boolean allFinished = true;
        for (BundleGroup diffGroup : diffGroups) {
            if (!diffGroup.isComplete()) {
                allFinished = false;
            }
        }
        for (BundleGroup group : diffGroups) {
            if (group.bundles.size() <= 0) {
                groupsToRemove.add(group);
            } else if (group.isPatched()) {
                completedDiffs.addAll(group.bundles);
                groupsToRemove.add(group);
            } else {
                allFinished = false;
            }
        }
        for (BundleGroup group : groupsToRemove) {
            diffGroups.remove(group);
        }
        // Clearing the stored version makes the next identical config a fresh download rather than
        // a resume.
        if (allFinished) {
            DiffStore.setDiffVersion(this.context, "");
            DiffStore.setDiffGroups(this.context, "");
        } else {
            saveDiffState();
        }
        BundleManager.getInstance().notifyDiffUpdated(completedDiffs);
        hasPendingDiff = false;
    }

    /**
     * Cp counterpart of finishDiffBatch. It also reports status and posts onCpBatchFinished to the
     * listener once the groups are settled.
     */
    public final void finishCpBatch() {
        if (!hasPendingCp) {
            return;
        }
        List<BundleTask> completedCps = new ArrayList<>();
        List<BundleGroup> groupsToRemove = new ArrayList<>();
        boolean allFinished = true;
        for (BundleGroup cpGroup : cpGroups) {
            if (!cpGroup.isComplete()) {
                allFinished = false;
            }
        }
        for (BundleGroup group : cpGroups) {
            if (group.bundles.size() <= 0) {
                groupsToRemove.add(group);
            } else if (group.isPatched()) {
                completedCps.addAll(group.bundles);
                groupsToRemove.add(group);
            } else {
                allFinished = false;
            }
        }
        for (BundleGroup group : groupsToRemove) {
            cpGroups.remove(group);
        }
        Tracker.getInstance().log("AJx3BundleDownLoadManager onDownloadFinishedCP 文件全部下载结束后 isAllFinished： " + allFinished + "\t 更新list： " + completedCps, null);
        if (allFinished) {
            CpStore.setCpVersion(this.context, "");
            CpStore.setCpGroups(this.context, "");
        } else {
            saveCpState();
        }
        // Reported with the same arguments whether or not every group finished.
        CpStore.reportCpStatus(1, this.context, 1);
        BundleManager.getInstance().notifyCpUpdated(completedCps, "1");
        if (this.listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCpBatchFinished();
                }
            });
        }
        Tracker.getInstance().log("AJx3BundleDownLoadManager onDownloadFinishedCP list : " + completedCps, null);
        hasPendingCp = false;
    }

    /**
     * Resumes a diff batch from saved groups and returns false only when nothing is stored. While
     * a batch is already pending it returns true without touching the queues. Each saved string
     * goes through parseBundleGroup, and null results are dropped. The stored groups are erased
     * right after loading, and saveDiffState writes back whatever is still unfinished. If every
     * group is dropped, the schedule call below finds empty lists and finishes the batch at once.
     */
    public boolean loadCachedDiffGroups() {
        this.forceUpdate = false;
        if (isDiffPending()) {
            return true;
        }
        this.diffGroups.clear();
        this.runningDiffBundles.clear();
        this.pendingDiffBundles.clear();
        String cached = DiffStore.getDiffGroups(this.context);
        if (TextUtils.isEmpty(cached)) {
            return false;
        }
        try {
            JSONArray array = new JSONArray(cached);
            int groupCount = array.length();
            for (int i = 0; i < groupCount; i++) {
                BundleGroup group = parseBundleGroup(array.getString(i));
                if (group != null) {
                    this.diffGroups.add(group);
                }
            }
        } catch (JSONException e) {
        }
        for (BundleGroup group : this.diffGroups) {
            this.pendingDiffBundles.addAll(group.bundles);
        }
        this.hasPendingDiff = true;
        DiffStore.setDiffGroups(this.context, "");
        scheduleDiffDownloads();
        return true;
    }

    /**
     * Cp counterpart of loadCachedDiffGroups. It resets cpMode, returns true while a cp batch is
     * pending, and otherwise rebuilds the cp queues from CpStore.
     */
    public boolean loadCachedCpGroups() {
        this.cpMode = false;
        if (isCpPending()) {
            return true;
        }
        this.cpGroups.clear();
        this.runningCpBundles.clear();
        this.pendingCpBundles.clear();
        String cached = CpStore.getCpGroups(this.context);
        if (TextUtils.isEmpty(cached)) {
            return false;
        }
        try {
            JSONArray array = new JSONArray(cached);
            int groupCount = array.length();
            for (int i = 0; i < groupCount; i++) {
                BundleGroup group = parseBundleGroup(array.getString(i));
                if (group != null) {
                    this.cpGroups.add(group);
                }
            }
        } catch (JSONException e) {
        }
        for (BundleGroup group : this.cpGroups) {
            this.pendingCpBundles.addAll(group.bundles);
        }
        this.hasPendingCp = true;
        CpStore.setCpGroups(this.context, "");
        scheduleCpDownloads();
        return true;
    }

    /**
     * Returns the number of diff tasks queued by this call. A null, empty or "null" config clears
     * the stored version and returns 0. Without force, a config that differs from the stored
     * version discards saved groups and is parsed fresh. A matching one is resumed through
     * loadCachedDiffGroups, which returns 0 because resumed tasks are not counted. A matching
     * config with nothing cached falls through and is parsed again.
     */
    public int applyDiffConfig(String diffConfig, boolean force) {
        this.forceUpdate = force;
        if (TextUtils.isEmpty(diffConfig) || "null".equals(diffConfig)) {
            DiffStore.setDiffVersion(this.context, "");
            BundleManager.getInstance().notifyDiffUpdated(null);
            return 0;
        }
        if (!this.forceUpdate) {
            if (!diffConfig.equals(DiffStore.getDiffVersion(this.context))) {
                DiffStore.setDiffGroups(this.context, "");
                clearDiffQueues();
            } else if (loadCachedDiffGroups()) {
                BundleManager.getInstance().reportDiffResult("0");
                return 0;
            }
        }
        // The pending flag is set before parsing, so each early exit below must clear it again.
        this.hasPendingDiff = true;
        clearDiffQueues();
        deleteDiffTmpFiles();
        DiffStore.setDiffGroups(this.context, "");
        try {
            JSONObject jsonObject = new JSONObject(diffConfig);
            if (jsonObject.has("publishOrderId")) {
                this.publishOrderId = jsonObject.optString("publishOrderId");
            }
            if (!jsonObject.has("groups")) {
                this.hasPendingDiff = false;
                BundleManager.getInstance().notifyDiffUpdated(null);
                return 0;
            }
            String groups = jsonObject.getString("groups");
            if (TextUtils.isEmpty(groups)) {
                this.hasPendingDiff = false;
                BundleManager.getInstance().notifyDiffUpdated(null);
                return 0;
            }
            JSONArray groupArray = new JSONArray(groups);
            int groupCount = groupArray.length();
            if (groupCount <= 0) {
                this.hasPendingDiff = false;
                BundleManager.getInstance().notifyDiffUpdated(null);
                return 0;
            }
            // Only items that have a non-empty "bundles" string create a group. An empty bundles
            // array still adds an empty group, which finishDiffBatch later removes.
            for (int i = 0; i < groupCount; i++) {
                String item = groupArray.getString(i);
                if (!TextUtils.isEmpty(item)) {
                    JSONObject itemObj = new JSONObject(item);
                    if (itemObj.has("bundles")) {
                        String jsonBundles = itemObj.getString("bundles");
                        if (!TextUtils.isEmpty(jsonBundles)) {
                            JSONArray bundles = new JSONArray(jsonBundles);
                            if (bundles.length() > 0) {
                                // Runs once per non-empty group, so the last such group's bundles
                                // JSON is the one left in diff_version.json.
                                saveDiffVersion(jsonBundles);
                            }
                            BundleGroup group = new BundleGroup();
                            this.diffGroups.add(group);
                            int bundleCount = bundles.length();
                            for (int j = 0; j < bundleCount; j++) {
                                addDiffBundle(bundles.getString(j), group);
                            }
                        }
                    }
                }
            }
            // The version is stored only after every group has parsed. A JSON error below leaves
            // the previous version in place.
            DiffStore.setDiffVersion(this.context, diffConfig);
            // Counted before scheduling, because scheduling moves the head task into the running
            // list. With 3 accepted tasks this returns 3 while pending then holds 2.
            int itemCount = this.pendingDiffBundles.size();
            scheduleDiffDownloads();
            return itemCount;
        } catch (JSONException e) {
            this.hasPendingDiff = false;
            BundleManager.getInstance().reportDiffResult("0");
            return 0;
        }
    }

    /**
     * Cp counterpart of applyDiffConfig. It also refreshes the persisted bundle-info map and fills
     * stats with the last group's bundle count and totalSize. A resumed batch returns 0 without
     * reporting a result, and a JSON error returns 0 without notifying BundleManager.
     */
    public int applyCpConfig(String cpConfig, boolean force, DownloadStats stats) {
        this.cpMode = force;
        if (TextUtils.isEmpty(cpConfig) || "null".equals(cpConfig)) {
            CpStore.setCpVersion(this.context, "");
            BundleManager.getInstance().notifyCpUpdated(null, "1");
            return 0;
        }
        if (!this.cpMode) {
            if (!cpConfig.equals(CpStore.getCpVersion(this.context))) {
                CpStore.setCpGroups(this.context, "");
                clearCpQueues();
            } else if (loadCachedCpGroups()) {
                return 0;
            }
        }
        this.hasPendingCp = true;
        clearCpQueues();
        CpStore.setCpGroups(this.context, "");
        try {
            JSONObject jsonObject = new JSONObject(cpConfig);
            if (jsonObject.has("publishOrderId")) {
                this.publishOrderId = jsonObject.optString("publishOrderId");
            }
            if (!jsonObject.has("groups")) {
                this.hasPendingCp = false;
                BundleManager.getInstance().notifyCpUpdated(null, "1");
                return 0;
            }
            String groups = jsonObject.getString("groups");
            // With multi-cp enabled, a bundleInfo whose "bundles" array is non-empty is written to
            // bundle_info.json, before the groups check below runs.
            if (FileUtils.isMultiCpEnabled() && jsonObject.has("bundleInfo") && !TextUtils.isEmpty(jsonObject.getString("bundleInfo")) && !TextUtils.isEmpty(groups)) {
                Tracker.getInstance().log("AJx3BundleDownLoadManager Multi_CP Bundle_Info：" + jsonObject.getString("bundleInfo"), null);
                String jsonBundleInfo = jsonObject.getString("bundleInfo");
                String infoBundles = new JSONObject(jsonBundleInfo).getString("bundles");
                if (!TextUtils.isEmpty(infoBundles) && new JSONArray(infoBundles).length() > 0) {
                    FileUtils.writeJsonFile(jsonObject.getString("bundleInfo"), BundleManager.getInstance().getBundleRootDir() + "/bundle_info.json");
                }
            }
            if (TextUtils.isEmpty(groups)) {
                this.hasPendingCp = false;
                BundleManager.getInstance().notifyCpUpdated(null, "1");
                return 0;
            }
            JSONArray groupArray = new JSONArray(groups);
            int groupCount = groupArray.length();
            if (groupCount <= 0) {
                this.hasPendingCp = false;
                BundleManager.getInstance().notifyCpUpdated(null, "1");
                return 0;
            }
            for (int i = 0; i < groupCount; i++) {
                String item = groupArray.getString(i);
                if (!TextUtils.isEmpty(item)) {
                    JSONObject itemObj = new JSONObject(item);
                    if (itemObj.has("bundles")) {
                        String jsonBundles = itemObj.getString("bundles");
                        if (!TextUtils.isEmpty(jsonBundles)) {
                            this.totalSize = itemObj.optLong("totalSize");
                            JSONArray bundles = new JSONArray(jsonBundles);
                            if (bundles.length() > 0) {
                                // Only the first bundle is examined. If its type is 1 and it has a
                                // version, the whole group's bundles JSON is saved as the diff
                                // version file.
                                BundleTask firstBundle = new BundleTask(this.context, bundles.getString(0), this.cpMode);
                                if (1 == firstBundle.type && !TextUtils.isEmpty(firstBundle.version)) {
                                    saveDiffVersion(jsonBundles);
                                }
                            }
                            BundleGroup group = new BundleGroup();
                            this.cpGroups.add(group);
                            int bundleCount = bundles.length();
                            bundleDir = BundleManager.getInstance().getBundleRootDir();
                            this.bundleCount = bundleCount;
                            // The map must be current before addCpBundle, because
                            // shouldDownloadBundle decides from the stored statuses which bundles
                            // to skip.
                            updateBundleMap(bundles);
                            for (int j = 0; j < bundleCount; j++) {
                                addCpBundle(bundles.getString(j), group);
                            }
                            stats.bundleCount = bundleCount;
                        }
                    }
                }
            }
            stats.totalSize = this.totalSize;
            CpStore.setCpVersion(this.context, cpConfig);
            int itemCount = this.pendingCpBundles.size();
            scheduleCpDownloads();
            return itemCount;
        } catch (JSONException e) {
            this.hasPendingCp = false;
            return 0;
        }
    }

    /**
     * Writes each group's toString into a JSON array of strings, the format parseBundleGroup reads
     * back. Groups that print empty are skipped, and if none remain the stored value becomes "".
     */
    public final void saveDiffState() {
        if (this.diffGroups.size() <= 0) {
            DiffStore.setDiffGroups(this.context, "");
            return;
        }
        JSONArray groupsArray = new JSONArray();
        for (BundleGroup group : this.diffGroups) {
            String item = group.toString();
            if (!TextUtils.isEmpty(item)) {
                groupsArray.put(item);
            }
        }
        DiffStore.setDiffGroups(this.context, groupsArray.length() > 0 ? groupsArray.toString() : "");
    }

    /**
     * Same format as saveDiffState, stored through CpStore for the cp groups.
     */
    public final void saveCpState() {
        if (this.cpGroups.size() <= 0) {
            CpStore.setCpGroups(this.context, "");
            return;
        }
        JSONArray groupsArray = new JSONArray();
        for (BundleGroup group : this.cpGroups) {
            String item = group.toString();
            if (!TextUtils.isEmpty(item)) {
                groupsArray.put(item);
            }
        }
        CpStore.setCpGroups(this.context, groupsArray.length() > 0 ? groupsArray.toString() : "");
    }

    public void setCpPending(boolean pending) {
        this.hasPendingCp = pending;
    }

    /**
     * Counts one bundle and its bytes as done. shouldDownloadBundle uses it for already-patched
     * bundles so progress starts from them.
     */
    public final void addDownloadedSize(long delta) {
        this.downloadedCount++;
        this.downloadedSize += delta;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Bundles missing from the map are ignored. Otherwise the whole map is serialised and stored
     * under AppInfo.getKey() on every status change.
     */
    public final void updateBundleStatus(BundleTask task, int newStatus) {
        BundleInfo info = this.bundleInfoMap.get(task.name);
        if (info != null) {
            info.status = newStatus;
            CpStore.setBundleInfo(this.context, AppInfo.getKey(), info.toJson(this.bundleInfoMap));
        }
    }

    /**
     * Writes only when multi-cp is enabled, into diff_version.json under the diff root directory.
     */
    public final void saveDiffVersion(String bundleJson) {
        if (FileUtils.isMultiCpEnabled() && !TextUtils.isEmpty(bundleJson)) {
            FileUtils.writeJsonFile(bundleJson, BundleManager.getInstance().getDiffRootDir() + "/diff_version.json");
        }
    }

    /**
     * Reacts only to diff tasks: it frees the single running slot and starts the next pending
     * task.
     */
    @Override
    public void onTaskRemoved(BundleTask task) {
        if (this.runningDiffBundles.contains(task)) {
            this.runningDiffBundles.remove(task);
            scheduleDiffDownloads();
        }
    }

    /**
     * Forwards byte progress only for the cp task that is currently running.
     */
    @Override
    public void onTaskProgress(final BundleTask task, final long downloadedBytes, final long totalBytes) {
        if (this.runningCpBundles.contains(task) && this.listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(downloadedBytes, totalBytes);
                }
            });
        }
    }

    @Override
    public void onTaskCancelled(BundleTask task) {
        if (this.runningDiffBundles.contains(task)) {
            this.runningDiffBundles.remove(task);
            scheduleDiffDownloads();
        }
    }

    /**
     * Marks the cp bundle status 1. The task stays in the running list until it succeeds or fails.
     */
    @Override
    public void onTaskFinished(final BundleTask task, final long downloadedBytes) {
        if (this.runningCpBundles.contains(task)) {
            if (this.listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBundleDownloaded(downloadedBytes);
                    }
                });
            }
            updateBundleStatus(task, 1);
        }
    }

    /**
     * Status 2 and removal free the slot. The schedule call either starts the next task or, if the
     * queue is empty, finishes the cp batch.
     */
    @Override
    public void onTaskSucceeded(BundleTask task) {
        if (this.runningCpBundles.contains(task)) {
            if (this.listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBundleCompleted();
                    }
                });
            }
            updateBundleStatus(task, 2);
            this.runningCpBundles.remove(task);
            scheduleCpDownloads();
        }
    }

    /**
     * The failure status is reported for every task, diff ones included. A running cp task is put
     * back at the head of the pending list without scheduling, so it is retried the next time
     * scheduleCpDownloads runs.
     */
    @Override
    public void onTaskFailed(BundleTask task) {
        CpStore.reportCpStatus(2, this.context, -1);
        if (this.runningCpBundles.contains(task)) {
            if (this.listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBundleFailed();
                    }
                });
            }
            updateBundleStatus(task, -1);
            this.runningCpBundles.remove(task);
            this.pendingCpBundles.add(0, task);
        }
    }

    /**
     * Groups are released before the lists are cleared. The pending flag is left as it is.
     */
    public void clearDiffQueues() {
        for (BundleGroup group : this.diffGroups) {
            group.release();
        }
        this.runningDiffBundles.clear();
        this.pendingDiffBundles.clear();
        this.diffGroups.clear();
    }

    /**
     * Unlike cancelCpQueues, this drops the lists without cancelling any group downloads.
     */
    public void clearCpQueues() {
        this.runningCpBundles.clear();
        this.pendingCpBundles.clear();
        this.cpGroups.clear();
    }

    public void cancelCpQueues() {
        for (BundleGroup group : this.cpGroups) {
            group.cancelDownloads();
        }
        this.runningCpBundles.clear();
        this.pendingCpBundles.clear();
        this.cpGroups.clear();
    }

    /**
     * Synchronized because callbacks and config calls both reach it. The running limit of 1 keeps
     * diff downloads strictly sequential. Once pending and running are both empty, it sends the
     * tracking event with publishOrderId, tells BundleManager the diff finished and settles the
     * batch in finishDiffBatch.
     */
    public final synchronized void scheduleDiffDownloads() {
        while (this.pendingDiffBundles.size() > 0 && this.runningDiffBundles.size() < 1) {
            BundleTask task = this.pendingDiffBundles.remove(0);
            this.runningDiffBundles.add(task);
            task.startDiff(this);
        }
        if (this.pendingDiffBundles.size() <= 0 && this.runningDiffBundles.size() <= 0) {
            if (!TextUtils.isEmpty(this.publishOrderId)) {
                JSONObject extra = new JSONObject();
                try {
                    extra.put("publishOrderId", this.publishOrderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.publishOrderId = "";
                Tracker.trackEvent("native", "ajxHotUpdate", extra.toString());
            }
            BundleManager.getInstance().notifyDiffFinished();
            finishDiffBatch();
        }
    }

    /**
     * Cp counterpart with the same single-slot rule. It logs under "native_cp" and goes straight
     * to finishCpBatch when the cp lists drain.
     */
    public synchronized void scheduleCpDownloads() {
        while (this.pendingCpBundles.size() > 0 && this.runningCpBundles.size() < 1) {
            BundleTask task = this.pendingCpBundles.remove(0);
            this.runningCpBundles.add(task);
            task.startCp(this);
        }
        if (this.pendingCpBundles.size() <= 0 && this.runningCpBundles.size() <= 0) {
            if (!TextUtils.isEmpty(this.publishOrderId)) {
                JSONObject extra = new JSONObject();
                try {
                    extra.put("publishOrderId", this.publishOrderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.publishOrderId = "";
                Tracker.trackEvent("native_cp", "ajxHotUpdate", extra.toString());
            }
            finishCpBatch();
        }
    }

    /**
     * Subdirectories of the temp directory and their contents are left in place.
     */
    public final void deleteDiffTmpFiles() {
        if (!this.diffTmpDir.exists() || !this.diffTmpDir.isDirectory()) {
            return;
        }
        File[] files = this.diffTmpDir.listFiles();
        if (files.length > 0) {
            for (File file : files) {
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Returns true as soon as one entry's fileName is absent from bundleNames. A JSON error
     * returns false unless a new name was already found.
     */
    public final boolean hasNewBundles(JSONArray bundlesArray) {
        try {
            for (int i = 0; i < bundlesArray.length(); i++) {
                if (!this.bundleNames.contains(new BundleInfo(bundlesArray.getString(i)).fileName)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Expects a JSON array of bundle strings. Tasks that BundleTask.create rejects or that fail
     * isDiffValid are dropped, for cp groups as well. Null is returned for empty input, bad JSON
     * or no valid tasks, and callers skip it.
     */
    public final BundleGroup parseBundleGroup(String groupJson) {
        if (TextUtils.isEmpty(groupJson)) {
            return null;
        }
        try {
            JSONArray bundles = new JSONArray(groupJson);
            int bundleCount = bundles.length();
            List<BundleTask> list = new ArrayList<>();
            for (int i = 0; i < bundleCount; i++) {
                String item = bundles.getString(i);
                BundleTask task = BundleTask.create(this.context, item);
                if (task != null && task.isDiffValid()) {
                    list.add(task);
                }
            }
            if (list.size() > 0) {
                BundleGroup group = new BundleGroup();
                group.bundles = list;
                return group;
            }
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Two-element array of bytes counted so far, then bundles counted.
     */
    public long[] getProgress() {
        return new long[]{this.downloadedSize, this.downloadedCount};
    }

    /**
     * Stored info is loaded only while the in-memory name list is empty. The map is rebuilt, and
     * progress counters and storage reset, when nothing was stored, the count differs or any name
     * is new. For example, 5 stored names against the same 5 keeps their statuses so finished
     * bundles are skipped, while 6 incoming bundles resets every status.
     */
    public final void updateBundleMap(JSONArray newBundles) throws JSONException {
        String key = AppInfo.getKey();
        BundleInfo bundleInfo = new BundleInfo();
        String cachedBundleInfo = CpStore.getBundleInfo(this.context, key);
        if (!TextUtils.isEmpty(cachedBundleInfo) && this.bundleNames.isEmpty()) {
            bundleInfo.loadFrom(cachedBundleInfo, this.bundleInfoMap, this.bundleNames);
        }
        int bundleCount = newBundles.length();
        if (bundleCount > 0 && (TextUtils.isEmpty(cachedBundleInfo) || this.bundleNames.size() != bundleCount || hasNewBundles(newBundles))) {
            this.downloadedSize = 0L;
            this.downloadedCount = 0L;
            this.bundleNames.clear();
            this.bundleInfoMap.clear();
            CpStore.setBundleInfo(this.context, key, "");
            for (int i = 0; i < bundleCount; i++) {
                bundleInfo.addEntry(newBundles.getString(i), this.bundleInfoMap, this.bundleNames);
            }
            CpStore.setBundleInfo(this.context, key, bundleInfo.toJson(this.bundleInfoMap));
        }
    }

    /**
     * The task is registered with BundleManager before validation, so rejected tasks are
     * registered too. Accepted ones join both the queue and the group.
     */
    public final BundleTask addDiffBundle(String bundleJson, BundleGroup group) {
        if (TextUtils.isEmpty(bundleJson)) {
            return null;
        }
        BundleTask task = new BundleTask(this.context, bundleJson, this.forceUpdate);
        BundleManager.getInstance().registerDiffBundle(task);
        if (!task.isDiffValid() || !isBundleAllowed(task)) {
            return null;
        }
        this.pendingDiffBundles.add(task);
        group.add(task);
        return task;
    }

    /**
     * The stored cache for the name is removed first. The group gets every valid, allowed task,
     * but only those shouldDownloadBundle accepts are queued. The rest are marked status 4, so a
     * group can hold tasks that never download.
     */
    public final BundleTask addCpBundle(String bundleJson, BundleGroup group) {
        if (TextUtils.isEmpty(bundleJson)) {
            return null;
        }
        BundleTask task = new BundleTask(this.context, bundleJson, this.cpMode);
        CpStore.removeBundleCache(this.context, task.name);
        BundleManager.getInstance().registerCpBundle(task);
        if (task.isCpValid() && isBundleAllowed(task)) {
            group.add(task);
        }
        if (!task.isCpValid() || !isBundleAllowed(task) || !shouldDownloadBundle(task)) {
            task.status = 4;
            return null;
        }
        this.pendingCpBundles.add(task);
        return task;
    }

    /**
     * True only when every listed name has status 2, and also true for an empty list.
     */
    public final boolean allBundlesPatched() {
        for (int i = 0; i < this.bundleNames.size(); i++) {
            if (this.bundleInfoMap.get(this.bundleNames.get(i)).status != 2) {
                return false;
            }
        }
        return true;
    }

    public boolean isCpPending() {
        return this.hasPendingCp;
    }

    public boolean isDiffPending() {
        return this.hasPendingDiff;
    }

    /**
     * No map entry means download. Status 1 adds the partial temp file's length to progress and
     * still downloads. Status 2 skips the bundle and counts its size, unless the bundle directory
     * is non-empty, all bundles are patched and this name is absent from that directory; then the
     * bundle is downloaded again.
     */
    public final boolean shouldDownloadBundle(BundleTask bundle) {
        boolean shouldDownload = true;
        BundleInfo info = this.bundleInfoMap.get(bundle.name);
        if (info != null) {
            if (info.status == 2) {
                if (FileUtils.isDirEmpty(bundleDir) || !allBundlesPatched()) {
                    addDownloadedSize(bundle.size);
                } else if (!FileUtils.readBundleNames(bundleDir).contains(bundle.name)) {
                    // For example, with bundleCount 4, totalSize 1000 and a missing 200-byte
                    // bundle, the counts become 3 and downloadedSize becomes 800.
                    this.downloadedCount = this.bundleCount -= 1L;
                    this.downloadedSize = this.totalSize - bundle.size;
                    return true;
                }
            } else if (info.status == 1) {
                File tempFile = new File(cpDiffTmpDir, info.fileName);
                if (tempFile.exists()) {
                    this.downloadedSize += tempFile.length();
                }
            }
            if (info.status == 2) {
                shouldDownload = false;
            }
        }
        return shouldDownload;
    }

    /**
     * The task's own channel wins, and otherwise the channel comes from the ChannelConfig found by
     * configKey. Only "web", case-insensitive, is rejected, and only while forceUpdate is false.
     * Empty or any other value is allowed.
     */
    public final boolean isBundleAllowed(BundleTask bundle) {
        String channelValue;
        if (!TextUtils.isEmpty(bundle.channel)) {
            channelValue = bundle.channel;
        } else {
            ChannelConfig channelConfig = BundleManager.getInstance().findChannelConfig(bundle.configKey);
            channelValue = channelConfig != null ? channelConfig.channel : "";
        }

        if (TextUtils.isEmpty(channelValue)) {
            return true;
        }
        if (!"all".equalsIgnoreCase(channelValue) && "web".equalsIgnoreCase(channelValue) && !forceUpdate) {
            return false;
        }
        return true;
    }

    /**
     * Cancels the diff groups' downloads and saves what remains, leaving the pending flag and
     * queues untouched.
     */
    public void resumeDiffDownloads() {
        if (isDiffPending()) {
            for (BundleGroup group : this.diffGroups) {
                group.cancelDownloads();
            }
            saveDiffState();
        }
    }

    /**
     * Cp counterpart: cancels cp group downloads and saves the remaining cp groups, keeping
     * hasPendingCp set.
     */
    public void resumeCpDownloads() {
        if (isCpPending()) {
            for (BundleGroup group : this.cpGroups) {
                group.cancelDownloads();
            }
            saveCpState();
        }
    }
}
