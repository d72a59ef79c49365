/*
 * Bundles many unrelated callback roles behind one class. Each constructor records a kind number
 * and a target object, and each interface method casts target to the type it needs and forwards
 * the call, so an instance only works for the callbacks that match the target it was built with.
 * Static helpers create and validate the tables of a Room-managed work database, choose between
 * background and direct loading of a request, and keep one shared preferences-backed instance.
 * Only apply(Object) branches on kind; every other method relies on target alone.
 */
package app.workmanager;

import ads.AdCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.widget.NestedScrollView;
import androidx.room.RoomOpenHelper;
import androidx.room.q0_2;

import anonymous.NoAuthScheme;

import app.article.ArticleFragment;

import authscheme.SchemeFormatter;

import buffer.DiscountHeaderState;
import buffer.ReadinessSource;
import buffer.SourceBuffer;
import buffer.ValueSource;

import app.encoding.CallbackDispatcher;

import client.AuthConfig;

import clientapi.CourseContentScreen;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.internal.ads.jk_2;
import com.google.android.gms.internal.ads.jl_2;
import com.google.android.gms.internal.ads.lt1;
import com.google.android.gms.internal.ads.ts_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.xf_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.fc_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.h2_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.galmebex.econdailyplus.R;

import config.FabScreen;
import config.ScreenEventKind;

import db.TaskExecutors;

import disposables.SubscriptionUtils;

import emitter.ResultEmitter;

import events.EventSubject;

import functional.EventCallback;
import functional.FavoriteRecordScreen;
import functional.PayloadConsumer;

import functions.ObjectHelper;
import functions.ValueFunction;

import gif.HeaderParser;

import app.handler.MultiTypeHandler;

import identity.AuthScheme;
import identity.ResponseHandler;

import insets.ArticleHandler;
import insets.RecommendSubType2;

import interceptors.Interceptor;

import intrinsics.Intrinsics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;
import menu.MenuBuilder;
import menu.MenuItemImpl;

import operators.ArticleCallback;
import operators.NewsListController;

import reactive.AboutScreen;
import reactive.PayloadEvent;
import reactive.Source;

import request.StoryParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import scrolling.ScrollHandler;

import search.ResultObserver;
import search.SearchSubType;

import settings.ConfigUpdate;

import sqlite.Database;

import stream.ProgressListener;
import stream.ValueCallback;

import subscriptions.Subscription;

import tableinfo.Column;
import tableinfo.ForeignKey;
import tableinfo.Index;
import tableinfo.TableInfo;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskImpl;
import tasks.Tasks;

import util.Util;

/**
 * Hand an instance only to the listener role that matches its target; any other role fails with a
 * ClassCastException on its first callback.
 */
public final class WorkSchemaHelper implements Continuation, FloatingActionMenu.OnMenuToggleListener, ProgressListener, AboutScreen, ArticleHandler, FavoriteRecordScreen, EventCallback, Interceptor, MenuItemHoverListener, NestedScrollView.OnScrollChangeListener, ResultObserver, ResponseHandler, Callback {
    /**
     * Set by getInstance on its first call and reused afterwards; the other constructors leave it
     * untouched.
     */
    public static WorkSchemaHelper instance;
    /**
     * Fixed per constructor: 25 for an auth config, 4 for a readiness source, 14 for the parser
     * pool, 2 for a screen event kind, 27 for the preferences singleton. apply(Object) treats 15
     * specially and every other value as the combiner case.
     */
    public final int kind;
    /**
     * The one collaborator that every callback casts and forwards to. It is not final so
     * getInstance can set it after construction; the kind-only constructor leaves it null.
     */
    public Object target;

    public WorkSchemaHelper(int kind) {
        this.kind = kind;
    }

    /**
     * General form for callers that supply both kind and target, for example kind 15 with a
     * function target for apply(Object).
     */
    public WorkSchemaHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public WorkSchemaHelper(AuthConfig authConfig) {
        this.kind = 25;
        // Rejects a null config up front, so getAuthScheme can read the config's sigv4 scheme
        // without its own null check.
        Intrinsics.checkNotNullParameter(authConfig, "config");
        this.target = authConfig;
    }

    public WorkSchemaHelper(DiscountHeaderState discountHeaderState) {
        this.kind = 4;
        Intrinsics.checkNotNullParameter(discountHeaderState, "<this>");
        // A value that already is a ReadinessSource is kept as it is; anything else is wrapped in
        // a SourceBuffer. Either way isExhausted and postProcess can cast target to
        // ReadinessSource.
        this.target = discountHeaderState instanceof ReadinessSource ? (ReadinessSource) discountHeaderState : new SourceBuffer(h2_2.b(fc_2.a(discountHeaderState)));
    }

    public WorkSchemaHelper() {
        this.kind = 14;
        // The value is not used; reading it only initializes the utility class.
        char[] chars = Util.chars;
        // Empty pool of parsers that release() fills. The capacity of 0 only sets the starting
        // size; the deque grows as parsers are offered.
        this.target = new ArrayDeque<>(0);
    }

    public WorkSchemaHelper(ScreenEventKind screenEventKind, String str) {
        this.kind = 2;
        // The string argument is not stored. Only the event kind becomes the target, which then()
        // reads.
        this.target = screenEventKind;
    }

    // Creates the WorkManager tables, their indices and Room's master table.
    public static void createAllTables(Database database) {
        // IF NOT EXISTS on every statement lets this run against a database that already has some
        // of the tables. Dependency may name WorkSpec before it exists because SQLite resolves
        // foreign key targets when they are used, not when they are declared.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        // The key and nullability here must stay in step with the WorkSpec column map in
        // validateSchema, or a freshly created database fails validation.
        database.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        // SystemIdInfo and WorkProgress use work_spec_id alone as the primary key, so a work spec
        // has at most one row in each, and neither gets an extra index.
        database.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Apart from WorkSpec itself, Preference is the only table with no foreign key to
        // WorkSpec.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because the id is fixed, INSERT OR REPLACE keeps a single row; running this again
        // overwrites the stored identity hash instead of adding a second row.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    // Compares each expected table with the one read from the database; the first mismatch is reported.
    public static RoomOpenHelper.ValidationResult validateSchema(Database database) {
        // The Column arguments mirror the CREATE statements. The first number is the column's
        // position in the primary key (1 and 2 for this composite key, 0 for non-key columns), and
        // the final boolean is its NOT NULL flag.
        HashMap hashMap = new HashMap(2);
        hashMap.put("work_spec_id", new Column(1, 1, "work_spec_id", "TEXT", null, true));
        hashMap.put("prerequisite_id", new Column(2, 1, "prerequisite_id", "TEXT", null, true));
        // Foreign keys are compared as a set, so both Dependency links to WorkSpec must be
        // present; they differ only in the local column.
        ForeignKey foreignKey = new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id"));
        HashSet hashSet = new HashSet(2);
        hashSet.add(foreignKey);
        hashSet.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        HashSet hashSet2 = new HashSet(2);
        hashSet2.add(new Index("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
        hashSet2.add(new Index("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
        TableInfo dependencyInfo = new TableInfo("Dependency", hashMap, hashSet, hashSet2);
        // TableInfo.read builds the same structure from the live database, and equals decides
        // whether they match. The message prints both sides so the differing part can be seen.
        TableInfo dependencyExisting = TableInfo.read(database, "Dependency");
        if (!dependencyInfo.equals(dependencyExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyInfo + "\n Found:\n" + dependencyExisting);
        }
        // The capacity hint equals the column count, 25 here; it only sizes the map and does not
        // limit it.
        HashMap hashMap2 = new HashMap(25);
        hashMap2.put("id", new Column(1, 1, "id", "TEXT", null, true));
        // Only id is part of the WorkSpec key, so every other column has 0 in the first position.
        hashMap2.put("state", new Column(0, 1, "state", "INTEGER", null, true));
        hashMap2.put("worker_class_name", new Column(0, 1, "worker_class_name", "TEXT", null, true));
        hashMap2.put("input_merger_class_name", new Column(0, 1, "input_merger_class_name", "TEXT", null, false));
        hashMap2.put("input", new Column(0, 1, "input", "BLOB", null, true));
        hashMap2.put("output", new Column(0, 1, "output", "BLOB", null, true));
        hashMap2.put("initial_delay", new Column(0, 1, "initial_delay", "INTEGER", null, true));
        hashMap2.put("interval_duration", new Column(0, 1, "interval_duration", "INTEGER", null, true));
        hashMap2.put("flex_duration", new Column(0, 1, "flex_duration", "INTEGER", null, true));
        hashMap2.put("run_attempt_count", new Column(0, 1, "run_attempt_count", "INTEGER", null, true));
        hashMap2.put("backoff_policy", new Column(0, 1, "backoff_policy", "INTEGER", null, true));
        hashMap2.put("backoff_delay_duration", new Column(0, 1, "backoff_delay_duration", "INTEGER", null, true));
        hashMap2.put("period_start_time", new Column(0, 1, "period_start_time", "INTEGER", null, true));
        hashMap2.put("minimum_retention_duration", new Column(0, 1, "minimum_retention_duration", "INTEGER", null, true));
        hashMap2.put("schedule_requested_at", new Column(0, 1, "schedule_requested_at", "INTEGER", null, true));
        hashMap2.put("run_in_foreground", new Column(0, 1, "run_in_foreground", "INTEGER", null, true));
        hashMap2.put("out_of_quota_policy", new Column(0, 1, "out_of_quota_policy", "INTEGER", null, true));
        hashMap2.put("required_network_type", new Column(0, 1, "required_network_type", "INTEGER", null, false));
        hashMap2.put("requires_charging", new Column(0, 1, "requires_charging", "INTEGER", null, true));
        hashMap2.put("requires_device_idle", new Column(0, 1, "requires_device_idle", "INTEGER", null, true));
        hashMap2.put("requires_battery_not_low", new Column(0, 1, "requires_battery_not_low", "INTEGER", null, true));
        hashMap2.put("requires_storage_not_low", new Column(0, 1, "requires_storage_not_low", "INTEGER", null, true));
        hashMap2.put("trigger_content_update_delay", new Column(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
        hashMap2.put("trigger_max_content_delay", new Column(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
        // content_uri_triggers, input_merger_class_name and required_network_type are the three
        // nullable WorkSpec columns, matching the columns that lack NOT NULL in the CREATE
        // statement.
        hashMap2.put("content_uri_triggers", new Column(0, 1, "content_uri_triggers", "BLOB", null, false));
        // WorkSpec declares no foreign keys, so the expected set is empty, matching its CREATE
        // statement.
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(2);
        hashSet4.add(new Index("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
        hashSet4.add(new Index("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
        TableInfo workSpecInfo = new TableInfo("WorkSpec", hashMap2, hashSet3, hashSet4);
        TableInfo workSpecExisting = TableInfo.read(database, "WorkSpec");
        if (!workSpecInfo.equals(workSpecExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecInfo + "\n Found:\n" + workSpecExisting);
        }
        HashMap hashMap3 = new HashMap(2);
        hashMap3.put("tag", new Column(1, 1, "tag", "TEXT", null, true));
        hashMap3.put("work_spec_id", new Column(2, 1, "work_spec_id", "TEXT", null, true));
        HashSet hashSet5 = new HashSet(1);
        hashSet5.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet6 = new HashSet(1);
        hashSet6.add(new Index("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
        TableInfo workTagInfo = new TableInfo("WorkTag", hashMap3, hashSet5, hashSet6);
        TableInfo workTagExisting = TableInfo.read(database, "WorkTag");
        if (!workTagInfo.equals(workTagExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagInfo + "\n Found:\n" + workTagExisting);
        }
        HashMap hashMap4 = new HashMap(2);
        hashMap4.put("work_spec_id", new Column(1, 1, "work_spec_id", "TEXT", null, true));
        hashMap4.put("system_id", new Column(0, 1, "system_id", "INTEGER", null, true));
        HashSet hashSet7 = new HashSet(1);
        hashSet7.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        // SystemIdInfo has no secondary index, so an empty index set is expected.
        TableInfo systemIdInfo = new TableInfo("SystemIdInfo", hashMap4, hashSet7, new HashSet(0));
        TableInfo systemIdExisting = TableInfo.read(database, "SystemIdInfo");
        if (!systemIdInfo.equals(systemIdExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfo + "\n Found:\n" + systemIdExisting);
        }
        HashMap hashMap5 = new HashMap(2);
        hashMap5.put("name", new Column(1, 1, "name", "TEXT", null, true));
        hashMap5.put("work_spec_id", new Column(2, 1, "work_spec_id", "TEXT", null, true));
        HashSet hashSet8 = new HashSet(1);
        hashSet8.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet9 = new HashSet(1);
        hashSet9.add(new Index("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
        TableInfo workNameInfo = new TableInfo("WorkName", hashMap5, hashSet8, hashSet9);
        TableInfo workNameExisting = TableInfo.read(database, "WorkName");
        if (!workNameInfo.equals(workNameExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameInfo + "\n Found:\n" + workNameExisting);
        }
        HashMap hashMap6 = new HashMap(2);
        hashMap6.put("work_spec_id", new Column(1, 1, "work_spec_id", "TEXT", null, true));
        hashMap6.put("progress", new Column(0, 1, "progress", "BLOB", null, true));
        HashSet hashSet10 = new HashSet(1);
        hashSet10.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        TableInfo workProgressInfo = new TableInfo("WorkProgress", hashMap6, hashSet10, new HashSet(0));
        TableInfo workProgressExisting = TableInfo.read(database, "WorkProgress");
        if (!workProgressInfo.equals(workProgressExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressInfo + "\n Found:\n" + workProgressExisting);
        }
        HashMap hashMap7 = new HashMap(2);
        hashMap7.put("key", new Column(1, 1, "key", "TEXT", null, true));
        hashMap7.put("long_value", new Column(0, 1, "long_value", "INTEGER", null, false));
        // Preference expects neither foreign keys nor indices.
        TableInfo preferenceInfo = new TableInfo("Preference", hashMap7, new HashSet(0), new HashSet(0));
        TableInfo preferenceExisting = TableInfo.read(database, "Preference");
        if (!preferenceInfo.equals(preferenceExisting)) {
            return new RoomOpenHelper.ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceInfo + "\n Found:\n" + preferenceExisting);
        }
        // Reached only when all seven tables match; the null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    // Runs the request on the background executor when the flag and setting allow it, otherwise right here.
    public static void load(Context context, StoryParams storyParams, AdCallback adCallback) {
        // jk_2.a(context) runs first on both paths, before either condition is read.
        jk_2.a(context);
        // Both the jl_2.h flag and the config entry keyed by jk_2.rc must be true. If either is
        // false, the request is started on the calling thread instead.
        if (((Boolean) jl_2.h.r()).booleanValue() && ((Boolean) CourseContentScreen.settings.config.getValue(jk_2.rc)).booleanValue()) {
            // Hands the context, the params and the callback, with 19, to q0_2 on the io executor,
            // so load may return before the request has run.
            TaskExecutors.io.execute(new q0_2(context, storyParams, adCallback, 19));
        } else {
            // The direct path builds ts_2 from the context, 0 and the raw params of storyParams,
            // then passes the callback to j.
            new ts_2(context, 0, storyParams.params).j(adCallback);
        }
    }

    /**
     * Lazily creates the shared instance with kind 27. Later calls ignore their context and return
     * the same object.
     */
    public static WorkSchemaHelper getInstance(Context context) {
        if (instance == null) {
            WorkSchemaHelper helper = new WorkSchemaHelper(27);
            // Target is set after construction because the kind-only constructor leaves it null;
            // getString and putString read it.
            helper.target = PreferenceManager.getDefaultSharedPreferences(context);
            instance = helper;
        }
        return instance;
    }

    @Override
    public AuthScheme getAuthScheme(String schemeId) {
        Intrinsics.checkNotNullParameter(schemeId, "schemeId");
        // Matching uses String.equals, so it is exact and case-sensitive. The sigv4 id returns the
        // scheme held by the config given to the kind-25 constructor.
        if (schemeId.equals("aws.auth#sigv4")) {
            return ((AuthConfig) this.target).sigV4Scheme;
        }
        if (schemeId.equals("smithy.api#noAuth")) {
            // The no-auth id needs no config and returns the shared NoAuthScheme.
            return NoAuthScheme.INSTANCE;
        }
        // Any other id fails here, and the message includes the id as formatted by
        // SchemeFormatter.
        throw new IllegalStateException(("auth scheme " + SchemeFormatter.format(schemeId) + " not configured for client").toString());
    }

    @Override
    public TaskImpl then(Object obj) {
        ConfigUpdate update = (ConfigUpdate) obj;
        // Reads the screen from the ScreenEventKind given to the kind-2 constructor; both tasks
        // below use it.
        FabScreen screen = ((ScreenEventKind) this.target).fabScreen;
        if (update == null) {
            // A null update finishes at once with a null result and starts neither load.
            return Tasks.forResult(null);
        }
        // Combines two tasks: reloading the screen, and fetching from its store by the settings id
        // with null as the first argument. The returned task completes when both have finished.
        return Tasks.whenAll((List) Arrays.asList(new Task[]{FabScreen.load(screen), screen.store.get(null, screen.settings.id)}));
    }

    // Keeps the insets only while the bar fits system windows and redraws when they change.
    @Override
    public RecommendSubType2 onApplyWindowInsets(View view, RecommendSubType2 insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        RecommendSubType2 newInsets;
        // When the bar does not fit system windows, null is stored, so any earlier insets are
        // dropped.
        if (appBarLayout.getFitsSystemWindows()) {
            newInsets = insets;
        } else {
            newInsets = null;
        }
        // Objects.equals copes with null on either side. Unchanged insets skip the update, so
        // identical dispatches cause no extra layout pass.
        if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
            appBarLayout.lastInsets = newInsets;
            // Drawing is turned on only when there is a status-bar foreground and a positive top
            // inset. For example, a foreground with a top inset of 24 draws, while an inset of 0
            // or no foreground leaves willNotDraw true.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // Returns the incoming insets, not the stored value, even when null was stored.
        return insets;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        PayloadEvent payloadEvent = (PayloadEvent) obj2;
        ((PayloadConsumer) this.target).accept(obj, payloadEvent);
        // Returns the first argument itself after the consumer has seen it with the event, so any
        // change to the accumulated value must come from the consumer mutating it.
        return obj;
    }

    @Override
    public boolean isExhausted() {
        // Delegates to the ReadinessSource chosen by the kind-4 constructor.
        return ((ReadinessSource) this.target).exhausted();
    }

    @Override
    public void onMenuToggle(boolean opened) {
        ArticleFragment articleFragment = (ArticleFragment) this.target;
        // Opening shows the close icon and closing restores the more icon, so the icon follows the
        // latest toggle.
        if (opened) {
            articleFragment.fabMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_close);
            return;
        }
        articleFragment.fabMenu.getMenuIconView().setImageResource(R.drawable.icon_fab_normalsize_more);
    }

    @Override
    public Object postProcess(ValueSource valueSource, long byteCount, ValueCallback valueCallback) {
        // Passes valueSource and byteCount to readLong on the target and boxes the result;
        // valueCallback is not read.
        return Long.valueOf(((ReadinessSource) this.target).readLong(valueSource, byteCount));
    }

    /**
     * Cancels only the delayed callbacks that onItemHoverEnter posted with this menu as token;
     * callbacks for other menus stay pending.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingMenuPopup) this.target).subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Only the vertical position is passed on; the horizontal and old values are ignored.
     */
    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ((ScrollHandler) this.target).host.scrollTracker.update(scrollY);
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.target;
        // With no preferences set, this returns the empty string rather than defaultValue. With
        // preferences set, a missing key yields defaultValue.
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, defaultValue);
        }
        return "";
    }

    /**
     * Unlike getString it has no null check, so target must already be set, as getInstance does.
     * apply() updates the in-memory values at once and writes to disk in the background.
     */
    public void putString(String key, String value) {
        ((SharedPreferences) this.target).edit().putString(key, value).apply();
    }

    /**
     * Synchronized on this instance because ArrayDeque is not thread-safe and parsers may be
     * released from several threads.
     */
    public synchronized void release(HeaderParser parser) {
        // Clearing the data and header before pooling drops references to the last input, so a
        // reused parser starts empty and the old buffers can be collected.
        parser.rawData = null;
        parser.header = null;
        ((ArrayDeque) this.target).offer(parser);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle bundle) {
        // Only result code 2 is forwarded, as the bundle's events string, and other codes are
        // dropped. A null bundle with code 2 throws.
        if (resultCode == 2) {
            ((EventSubject) this.target).onNext(bundle.getString("events"));
        }
    }

    public void onToggled(boolean enabled) {
        SearchSubType searchSubType = (SearchSubType) this.target;
        // Sets the enabled state of the item with this subtype's id through the subtype's
        // controller.
        searchSubType.controller.setEnabledState(searchSubType.itemId, enabled);
    }

    // Schedules the next open menu after the hovered one, if any, after a short delay.
    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item) {
        CascadingMenuPopup popup = (CascadingMenuPopup) this.target;
        Handler handler = popup.subMenuHoverHandler;
        CascadingMenuInfo noInfo = null;
        // A null token clears every pending callback on the handler, not only this menu's, so
        // earlier hover actions are cancelled before a new one is posted.
        handler.removeCallbacksAndMessages(null);
        ArrayList menus = popup.showingMenus;
        int size = menus.size();
        int index = 0;
        // Searches the open menus in order, by identity, for the hovered menu; index becomes -1 if
        // that menu is not open.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((CascadingMenuInfo) menus.get(index)).menu) {
                break;
            }
            index++;
        }
        // A hovered menu that is not open posts nothing, although the pending callbacks were
        // already cleared above.
        if (index == -1) {
            return;
        }
        // Example: with open menus A, B and C, hovering B moves index to 2 and passes C. Hovering
        // C moves past the end and passes null.
        index++;
        CascadingMenuInfo nextInfo = index < menus.size() ? (CascadingMenuInfo) menus.get(index) : noInfo;
        // Posts with the hovered menu as token, 200 ms ahead on the uptime clock, so
        // onItemHoverExit can cancel exactly this callback.
        handler.postAtTime(new xf_2(this, nextInfo, item, menu, 7, false), menu, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Forwards completion to the observer of the ResultEmitter target; onError and onSuccess below
     * do the same for their signals.
     */
    @Override
    public void onComplete() {
        ((ResultEmitter) this.target).observer.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        ((ResultEmitter) this.target).observer.onError(th);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        // Unwraps two levels, the dispatcher and then the MultiTypeHandler, to reach the lt1
        // object, and calls j() without passing the call or the error.
        CallbackDispatcher cb = (CallbackDispatcher) this.target;
        th.toString();
        ((lt1) ((MultiTypeHandler) cb.target).target).j();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Turns the body back into JSON text with a new Gson on each call and passes it to g on
        // the same nested object; a null body becomes the text null.
        String json = new Gson().toJson(response.body());
        ((lt1) ((MultiTypeHandler) ((CallbackDispatcher) this.target).target).target).g(json);
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        // Attaches the subscription to the emitter through SubscriptionUtils instead of handing it
        // to the observer directly.
        SubscriptionUtils.attach((ResultEmitter) this.target, subscription);
    }

    @Override
    public void onSuccess(Object obj) {
        ((ResultEmitter) this.target).observer.onSuccess(obj);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 15: {
                // Kind 15: the target maps the item to a source, and a null source fails with the
                // itemDelay message before any wrapping.
                Object result = ((FavoriteRecordScreen) this.target).apply(obj);
                ObjectHelper.requireNonNull(result, "The itemDelay returned a null ObservableSource");
                Source source = (Source) result;
                // Wraps that source in NewsListController with 1L and 2, maps it through a
                // ValueFunction holding the item, and gives the item to defaultIfEmpty.
                return new NewsListController(source, 1L, 2).map(new ValueFunction(0, obj)).defaultIfEmpty(obj);
            }
            default: {
                // Every other kind treats target as an ArticleCallback and calls its combiner with
                // a one-element array holding the item; a null result throws with the combiner
                // message.
                Object result = ((ArticleCallback) this.target).combiner.apply(new Object[]{obj});
                ObjectHelper.requireNonNull(result, "The combiner returned a null value");
                return result;
            }
        }
    }
}
