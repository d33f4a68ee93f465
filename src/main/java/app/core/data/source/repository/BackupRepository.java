/*
 * Backs up the local database (projects, tasks, records, timer schemes and timers) as a single
 * JSON document in a Qiniu storage bucket, and restores the database from such JSON. Each public
 * method returns a new MutableLiveData at once, runs its work on an AsyncTask pool thread and
 * posts the outcome there. Uploads are stored under "backup/<openid>/<millis>", and listing uses
 * the "backup/<openid>" prefix, so both sides share one key scheme. A restore clears every table
 * and reinserts the backup inside one transaction.
 */
package app.core.data.source.repository;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.valnotor.app.domain.datasource.database.BoostedDatabase;
import com.valnotor.app.domain.datasource.table.Project;
import com.valnotor.app.domain.datasource.table.Record;
import com.valnotor.app.domain.datasource.table.Task;
import com.valnotor.app.domain.datasource.table.Timer;
import com.valnotor.app.domain.datasource.table.TimerScheme;
import com.valnotor.app.domain.repository.backup.DatabaseBackup;
import com.valnotor.billing.SignInAccount;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.storage.BucketManager;
import com.qiniu.storage.Configuration;
import com.qiniu.storage.Region;
import com.qiniu.storage.model.FileInfo;
import com.qiniu.util.Auth;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.base.common.data.result.Result;
import app.tracker.data.source.local.dao.TaskDao;
import app.tracker.data.source.local.dao.TimerDao;
import app.tracker.data.source.local.dao.TimerSchemeDao;
import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.ProjectDao;
import app.data.local.database.room.exception.AccountEmptyException;
import app.data.local.database.room.exception.DatabaseEmptyException;

import com.jalravia.android.app.threading.ThreadUtils;
import app.main.common.host.HostCallbacks;
import core.framework.core.logging.Logger;
import core.base.feature.model.channel.ChannelId;

import org.json.JSONObject;

public class BackupRepository {

    /**
     * Static and mutable, shared by upload tokens and bucket listing.
     */
    public static String bucketName = "boosted";
    public final BoostedDatabase database;
    public final TaskDao taskDao;
    public final RecordDao2 recordDao;
    public final ProjectDao projectDao;
    public final TimerSchemeDao timerSchemeDao;
    public final TimerDao timerDao;
    public final Gson gson;
    public final Auth auth;
    public final UploadManager uploadManager;
    public final Context context;

    public final HostCallbacks hostCallbacks;


    public BackupRepository(Context context, BoostedDatabase database, TaskDao taskDao, RecordDao2 recordDao, ProjectDao projectDao, TimerSchemeDao timerSchemeDao, TimerDao timerDao, Gson gson, Auth auth, UploadManager uploadManager, HostCallbacks hostCallbacks) {
        this.context = context;
        this.database = database;
        this.taskDao = taskDao;
        this.recordDao = recordDao;
        this.projectDao = projectDao;
        this.timerSchemeDao = timerSchemeDao;
        this.timerDao = timerDao;
        this.gson = gson;
        this.auth = auth;
        this.hostCallbacks = hostCallbacks;
        this.uploadManager = uploadManager;
    }


    /**
     * Posts true after the data is replaced, or false on any parse or database error.
     */
    public MutableLiveData<Boolean> restoreBackup(String json) {
        MutableLiveData<Boolean> data = new MutableLiveData<>();
        AsyncTask.execute(() -> restoreFromJson(json, data));
        return data;
    }

    /**
     * Posts a Result carrying either an exception or the upload's success flag.
     */
    public MutableLiveData<Result<Boolean>> createBackup(SignInAccount account) {
        MutableLiveData<Result<Boolean>> data = new MutableLiveData<>();
        AsyncTask.execute(() -> uploadBackup(data, account));
        return data;
    }

    /**
     * Posts the list of backup keys found for the account.
     */
    public MutableLiveData<List<String>> getBackupList(SignInAccount account) {
        MutableLiveData<List<String>> data = new MutableLiveData<>();
        AsyncTask.execute(() -> fetchBackupList(account, data));
        return data;
    }

    private void fetchBackupList(SignInAccount account, MutableLiveData<List<String>> data) {
        // Keys gathered before an error are still posted, so a failed listing yields a partial or
        // empty list, never null.
        List<String> keys = new ArrayList<>();
        try {
            BucketManager bucketManager = new BucketManager(auth, storageConfiguration());
            String prefix = "backup/" + account.openid;
            // Fetches at most 1000 entries per request and the iterator pages through the rest;
            // the null delimiter lists keys flat rather than grouped.
            BucketManager.FileListIterator it = bucketManager.createFileListIterator(bucketName, prefix, 1000, null);
            while (it.hasNext()) {
                FileInfo[] x = it.next();
                for (FileInfo fileInfo : x) {
                    keys.add(fileInfo.key);
                }
            }
        } catch (Exception e) {
            Logger.errorWithMessage(ChannelId.BACKUP, "Get backup List failure ", e);
        }
        data.postValue(keys);
    }


    /**
     * The storage service's listing host comes from the "app.storage.url" setting (else
     * "app.server.url") when one is set (a storage service on this machine, plain http); otherwise
     * Qiniu's own.
     */
    static Configuration storageConfiguration() {
        String url = System.getProperty("app.storage.url", System.getProperty("app.server.url"));
        if (url == null) {
            return new Configuration();
        }
        Configuration configuration = new Configuration(new Region.Builder()
                .rsfHost(java.net.URI.create(url).getAuthority()).build());
        configuration.useHttpsDomains = false;
        return configuration;
    }

    private void restoreFromJson(String json, MutableLiveData<Boolean> data) {
        try {
            // A null or malformed JSON, or a null list in the backup, throws and ends in the
            // catch, posting false.
            DatabaseBackup backup = gson.fromJson(json, DatabaseBackup.class);
            // Runs in a transaction so that an insert failure rolls back clearAllTables and the
            // old data survives.
            database.runInTransaction(() -> {
                database.clearAllTables();
                projectDao.insertProjects(backup.getProjects().toArray(new Project[]{}));
                taskDao.insertTasks(backup.getTasks().toArray(new Task[]{}));
                recordDao.insertRecords(backup.getRecords().toArray(new Record[]{}));
                timerSchemeDao.insertTimerSchemes(backup.getTimerSchemes().toArray(new TimerScheme[]{}));
                timerDao.insertTimers(backup.getTimers().toArray(new Timer[]{}));
            });
            data.postValue(true);
            // Runs only after a successful restore, telling the host to recheck timer state
            // against the new data.
            hostCallbacks.queryTimerRunning(new Result<>(true));
        } catch (Exception e ) {
            Logger.errorWithMessage(ChannelId.BACKUP, "Restore backup failure ", e);
            data.postValue(false);

        }
    }

    private void uploadBackup(MutableLiveData<Result<Boolean>> data, SignInAccount account) {
        // The DAO reads below are synchronous, so this method must not run on the main thread.
        if (ThreadUtils.isMainThread()) {
            data.postValue(new Result<>(new RuntimeException("Cannot call method from main thread.")));
            Logger.debug(ChannelId.BACKUP, "Cannot call method from main thread.");
            return;
        }
        if(account == null) {
            data.postValue(new Result<>(new AccountEmptyException()));
            Logger.debug(ChannelId.BACKUP, "Account is empty.");
            return;
        }
        Logger.debug(ChannelId.BACKUP, "Starting to create and upload backup");
        // An empty projects table counts as an empty database even if other tables hold rows; json
        // stays null and DatabaseEmptyException is posted.
        List<Project> projects = projectDao.getAllProjects();
        String json = null;
        if (!projects.isEmpty()) {
            json = gson.toJson(new DatabaseBackup(projects, taskDao.getAllTasks(), recordDao.getAllRecords(),
                    timerSchemeDao.getAllTimerSchemes(), timerDao.getAllTimers()));
        }
        if (json == null) {
            data.postValue(new Result<>(new DatabaseEmptyException()));
            Logger.debug(ChannelId.BACKUP, "Database is empty.");
            return;
        }

        // For openid "abc" this gives "backup/abc/<current millis>", so each backup becomes a new
        // object instead of overwriting the last.
        String key = "backup/" + account.openid + "/" + System.currentTimeMillis();
        // The token authorises an upload to exactly this bucket and key.
        String token = auth.uploadToken(bucketName, key);

        // The error stays null, so a failed upload is reported as data false rather than as an
        // exception.
        Result result = new Result<>(null);
        // The upload is asynchronous: uploadBackup returns before it finishes, and the result is
        // posted from the completion handler. The final null passes no upload options.
        uploadManager.put(json.getBytes(), key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        result.data = info.isOK();
                        if (info.isOK()) {
                            // On success the host's exportFile callback receives a File with an
                            // empty path.
                            hostCallbacks.exportFile(new Result<>(new File("")));
                        }
                        data.postValue(result);

                    }
                }, null);
    }
}
