/*
 * Runs one app download as a Callable. execute first prepares the task: recovery checks, choosing
 * the target file, and status checks under a shared lock. It then stores the task record and
 * reports the result, and only on SUCC runs a DownloadJob into the target file. errorCode is the
 * state shared by every step: each step ORs bits into it, and after the job it decides the handler
 * callback, the stored status and the returned DownloadResult. The handler and icon load are
 * created on first use.
 */
package com.qq.e.comm.plugin.download;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.download.engine.DownloadProgress;
import com.qq.e.comm.plugin.download.engine.DownloadProgressListener;
import com.qq.e.comm.plugin.download.engine.job.DownloadJob;
import com.qq.e.comm.plugin.download.engine.job.DownloadSource;
import com.qq.e.comm.plugin.download.engine.request.DownloadRequest;
import com.qq.e.comm.plugin.download.handler.DownloadFinishHandler;
import com.qq.e.comm.plugin.download.handler.DownloadHandler;
import com.qq.e.comm.plugin.download.recover.DefaultRecoverTaskStrategy;
import com.qq.e.comm.plugin.download.recover.RecoverTaskStrategy;
import com.qq.e.comm.plugin.util.StorageUtil;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载任务，包含以下逻辑：
 * 下载工作前准备：DownloadInfo是否为从数据库中恢复的下载任务（是：检查恢复策略）->存储（File）可用？->更新下载状态->
 * 更新下载记录到数据库->通知开始下载
 * <p>
 * 实际下载工作：DownloadJob下载apk文件->校验文件，不合法则删除->通知下载状态->上报下载信息->
 * 更新下载任务状态->下载成功时检查apk文件是否合法并上报
 */
class DownloadTask implements Callable {

    private final Context context;
    private final DownloadInfo info;
    /**
     * Bit set of failure flags: the status checks add 0x40, 0x80 or 0x100, storage adds 0x400 or
     * 0x800, verification adds 8, and the job's own code is ORed in, so 0 means no step failed.
     */
    private int errorCode;
    private final TimeStamper timeStamper;
    private final RecoverTaskStrategy recoverStrategy;
    private final TraceReporter traceReporter;

    /**
     * Static, so icon loads from every task run one at a time on this single thread.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Future<Bitmap> future;
    private DownloadHandler handler;
    /**
     * Static, so the status check-and-claim in download() is serialized across all tasks, not just
     * within one.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    private File file;

    private final Intent intent;

    public DownloadTask(DownloadInfo info, Context context,
                        Intent intent) {
        this.info = info;
        this.context = context;
        this.timeStamper = new DefaultTimeStamper();
        this.recoverStrategy = new DefaultRecoverTaskStrategy();
        this.intent = intent;

        this.traceReporter = new TraceReporter(info);
    }

    /**
     * Packs errorCode, the progress's message, time costs, timestamps and detail, and the package
     * and placement id into one JSON for the trace reporter; a JSON error is only logged, leaving
     * the result untouched.
     */
    private void trace(DownloadProgress progress) {
        try {
            JSONObject dinfo = new JSONObject();
            dinfo.put("e", errorCode);
            dinfo.put("emsg", progress.getErrorMessage());
            dinfo.put("tcs", progress.getTimeCosts());
            dinfo.put("ts", progress.getTimestamps());
            dinfo.put("pkg", info.getPackageName());
            dinfo.put("pid", info.getPlacementId());
            dinfo.put("dinfo", progress.getDownloadDetail());
            traceReporter.reportStatus(dinfo);
        } catch (JSONException e) {
            GDTLogger.w("Exception While Trace down.down status", e);
        }
    }

    /**
     * Only FAIL reaches the handler here; every other result sends no callback.
     */
    private void notifyResult(DownloadResult result) {
        switch (result) {
            case SUCC:
                // The start is told once, by notifyStarted, when the download begins.
                break;
            case FAIL:
                getHandler().onFailed(DownloadErrors.toReason(errorCode));
                break;
            default:
                break;
        }
    }

    private void updateStats() {
        int status;
        if (errorCode == 0) {
            DownloadStats.getInstance().setStatus(info.getPackageName(), status = 8);
        } else {
            // This groups as (resumable and the download_pause setting is 1) or paused, so a
            // resumable error with the setting at 0 falls through to the canceled check.
            if (DownloadErrors.isResumable(errorCode) && GDTADManager.getInstance()
                    .getSM().getInteger("download_pause", 0) == 1 || DownloadErrors.isPaused(errorCode)) {
                DownloadStats.getInstance().setStatus(info.getPackageName(),
                        status = 32);
            } else {
                if (DownloadErrors.isCanceled(errorCode)) {
                    DownloadStats.getInstance().setStatus(info.getPackageName(), status = 64);
                } else {
                    DownloadStats.getInstance().setStatus(info.getPackageName(), status = 16);
                }
            }
        }
        // The status chosen above is copied into info and persisted, so the stored record matches
        // DownloadStats.
        info.setStatus(status);
        DownloadDbManager.getInstance(context).updateTask(info);
    }


    /**
     * Unlike updateStats, a resumable error is reported as paused whatever the download_pause
     * setting is.
     */
    private void notifyDownloadState() {
        if (errorCode == 0) {
            getHandler().onCompleted();
        } else if (DownloadErrors.isCanceled(errorCode)) {
            // 取消时不通知
        } else if (DownloadErrors.isPaused(errorCode) || DownloadErrors.isResumable(errorCode)) {
            getHandler().onPaused(DownloadErrors.toReason(errorCode));
        } else {
            getHandler().onFailed(DownloadErrors.toReason(errorCode));
        }
    }

    private void notifyStarted() {
        getHandler().onStarted();
    }

    /**
     * Reconciles any existing file with the stored status, then claims the task by setting status
     * 4; a deleted, index-deleted or paused status instead returns CANCEL with its bit in
     * errorCode.
     */
    private DownloadResult download() {
        try {
            lock.lock();
            int status = DownloadStats.getInstance().getStatus(context, info.getPackageName());
            // An existing file that fails FileVerifier is deleted first, so the validation below
            // only sees a verified file.
            if (file.exists()) {
                if (!FileVerifier.verify(file, info.getPackageName(), context)) {
                    file.delete();
                }
            }
            boolean valid = file.exists() && DownloadValidator.getInstance().validate(context, file, info);
            if (valid) {
                DownloadStats.getInstance().setStatus(info.getPackageName(), 8);
            }
            // A paused status with no valid file is reset to 0, so the checks below start a fresh
            // download instead of canceling it.
            if (!valid && DownloadStatusUtil.isPaused(status)) {
                DownloadStats.getInstance().setStatus(info.getPackageName(), 0);
            }
            // Re-read because the two steps above may have changed it.
            status = DownloadStats.getInstance().getStatus(context, info.getPackageName());
            if (DownloadStatusUtil.isDeleted(status)) {
                errorCode |= 0x40;
                return DownloadResult.CANCEL;
            }
            if (DownloadStatusUtil.isIndexDeleted(status)) {
                errorCode |= 0x80;
                return DownloadResult.CANCEL;
            }
            if (DownloadStatusUtil.isPaused(status)) {
                errorCode |= 0x100;
                return DownloadResult.CANCEL;

            }
            DownloadStats.getInstance().setStatus(info.getPackageName(), 4);
            info.setStatus(4);
            DownloadDbManager.getInstance(context).updateTask(info);
        } catch (Throwable ignored) {
            // 出现异常时仍按成功继续下载
        } finally {
            lock.unlock();
        }
        return DownloadResult.SUCC;
    }

    /**
     * Built once per task under this instance's monitor. The first call also submits the icon load
     * for info's icon URL and gives its future to the handler, and the finish handler keeps file
     * as it is at that moment.
     */
    private DownloadHandler getHandler() {
        synchronized (this) {
            if (handler == null) {
                handler = new DownloadHandler(context, info);
                handler.setFinishHandler(new DownloadFinishHandler(intent, info, context, file));
                future = executor.submit(new IconLoadTask(info.getIconUrl()));
                handler.setIconFuture(future);
            }
            return handler;
        }
    }

    /**
     * Recovered tasks are skipped because their record is already in the database. An existing
     * record's task stamp replaces the fresh one set in execute. SQL errors are reported, not
     * thrown.
     */
    private void saveTaskToDb() {
        if (info.isRecovered()) {
            return;
        }
        try {
            DownloadDbManager dbManager = DownloadDbManager.getInstance(context);
            DownloadRecord record = dbManager.queryTask(info.getPackageName());
            if (record != null) {
                info.setTaskStamp(record.getTaskStamp());
                dbManager.updateTask(info);
            } else if (info.isDelayDownload()) {
                dbManager.insertDelayTask(info);
            } else {
                dbManager.insertTask(info);
            }
        } catch (SQLException e) {
            traceReporter.reportError("newOrUpdateTaskInDB", e.getMessage());
        }
    }

    /**
     * Returns null with bit 0x400 when no download directory is available, or 0x800 when it cannot
     * be created. Otherwise FileVerifier picks the target file inside it.
     */
    private File getTempFile() {
        File parentDir = StorageUtil.getDownloadDir();
        if (parentDir == null) {
            errorCode |= 0x400;
            return null;
        }
        boolean result = true;
        if (!parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                result = false;
            }
        }

        if (result) {
            return FileVerifier.getTargetFile(parentDir, info);
        } else {
            errorCode |= 0x800;
            return null;
        }
    }

    /**
     * Recovery checks run before storage is touched. A discarded recovered task is also removed
     * from the database, while one that should merely not recover keeps its record. A delay
     * download that is not recovered stops with FAIL_BY_DELAY_DOWNLOAD before any file is chosen.
     */
    private DownloadResult prepareDownload() {
        if (info.isRecovered()) {
            if (recoverStrategy.shouldDiscard(info)) {
                removeRecoverTask();
                return DownloadResult.CANCEL;
            }
            if (!recoverStrategy.shouldRecover(info)) {
                return DownloadResult.CANCEL;
            }
        }
        if (info.isDelayDownload() && !info.isRecovered()) {
            return DownloadResult.FAIL_BY_DELAY_DOWNLOAD;
        }
        file = getTempFile();
        if (file == null) {
            return DownloadResult.FAIL;
        }
        DownloadResult result = download();
        if (result == DownloadResult.FAIL) {
            DownloadStats.getInstance().setStatus(info.getPackageName(), 16);
        }
        return result;
    }

    private void removeRecoverTask() {
        try {
            DownloadDbManager.getInstance(context).removeTask(info);
        } catch (SQLException e) {
            traceReporter.reportError("rmRecoverTaskFromDB", e.getMessage());
        }
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    public DownloadResult execute() throws Exception {
        // Set first, so saveTaskToDb can replace it with an existing record's stamp.
        info.setTaskStamp(timeStamper.newTaskStamp());
        DownloadResult result = prepareDownload();
        // CANCEL skips the database write, so a discarded recovered task stays removed. The other
        // results are saved, a delay download through insertDelayTask when no record exists.
        if (result != DownloadResult.CANCEL) {
            saveTaskToDb();
        }
        traceReporter.reportResult(result, errorCode);
        notifyResult(result);
        // Every non-SUCC result returns here after being reported, so the job only runs once
        // preparation has claimed the task.
        if (result != DownloadResult.SUCC) {
            return result;
        }

        DownloadReporter.reportStart(info);

        notifyStarted();

        DownloadJob job = new DownloadJob(new DownloadRequest(info.getUrl(), file, timeStamper.currentStamp(), info.getPackageName()), new DownloadSource(info.getSource()));
        job.setProgressListener(new DownloadProgressListener() {
            @Override
            public void onProgress(long current, long total) {
                getHandler().onProgress(current, total);
                // Percent uses integer math as current*100/total; for example, 512 of 2048 bytes
                // gives 25.
                DownloadStats.getInstance().setProgress(info.getPackageName(), (int) (current * 100 / total), total);
                info.setProgress((int) (current * 100 / total));
            }
        });

        job.start();

        // After the job's code is ORed in, a file that fails FileVerifier adds bit 8 and is
        // deleted, so a finished but unverified file counts as a failure.
        errorCode |= job.getErrorCode();
        if (file.exists()) {
            if (!FileVerifier.verify(file, info.getPackageName(), context)) {
                errorCode |= 8;
                file.delete();
            }
        }

        if (errorCode == 0) {
            DownloadReporter.reportComplete(info);
        }

        notifyDownloadState();
        trace(job);
        if (errorCode != 0) {
            // The reason reads like "[8]" followed by the job's message.
            info.setFailReason("[" + errorCode + "]" + job.getErrorMessage());
        }

        updateStats();

        if (errorCode == 0) {

            // The icon is attached only if its load has already finished; a pending load is not
            // awaited. An exception from get() propagates out of execute.
            if (future != null && future.isDone()) {
                info.setIcon(future.get());
            }
            // The validation is only reported; the result is SUCC either way.
            boolean isValidate = DownloadValidator.getInstance().validate(context, file, info);
            traceReporter.reportValidation(isValidate);
            return DownloadResult.SUCC;
        }
        // Network errors give FAIL_BY_NET; every other non-zero code, including pause or cancel
        // bits, gives FAIL.
        if (DownloadErrors.isNetworkError(errorCode)) {
            return DownloadResult.FAIL_BY_NET;
        }
        return DownloadResult.FAIL;
    }

}
