/*
 * Shows the list of stored courses and lets the user add a content pack by code, switch between
 * stored packs, open, update or delete a course, and log out. Server work is started through
 * AppEngine calls. Replies come back to handleMessage, keyed on msg.what, which writes rows
 * through AppEngine and then rebuilds the list with InitializeAdapter. The field dldCourseCode
 * carries the course being opened or updated across dialogs and message cases, and courseCode
 * carries the course being deleted. ReleaseConstant.APP_TYPE and FIXED_COURSE_FLAG choose layout,
 * labels and navigation, and ReleaseConstant.Static_Licence_Key picks which pack's rows apply.
 */
package com.selrivia.practiceapp.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.selrivia.practiceapp.adapter.RecyclerViewCourseAdapter;
import com.selrivia.practiceapp.adapter.RecyclerViewFixedCourseAdapter;
import com.selrivia.practiceapp.appconstant.ModuleType;
import com.selrivia.practiceapp.adurobeans.AddPackageCodeParam;
import com.selrivia.practiceapp.adurobeans.AudroAddPAckageCodeReq;
import com.selrivia.practiceapp.adurobeans.AudroAddPackageResp;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionReq;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionResp;
import com.selrivia.practiceapp.adurobeans.AudroFCMRegReq;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldReq;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldResp;
import com.selrivia.practiceapp.adurobeans.CategoryBean;
import com.selrivia.practiceapp.adurobeans.CategoryCourseMapBean;
import com.selrivia.practiceapp.adurobeans.CourseParam;
import com.selrivia.practiceapp.adurobeans.CourseValidateParam;
import com.selrivia.practiceapp.adurobeans.FCMParam;
import com.selrivia.practiceapp.adurobeans.PackageCategoryMapBean;
import com.selrivia.practiceapp.adurobeans.PackageInfoAudro;
import com.selrivia.practiceapp.adurobeans.VersionCheckCourseReqParam;
import com.selrivia.practiceapp.adurobeans.VersionCourseAudro;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.appengine.AppModuleMgr;
import com.selrivia.practiceapp.appengine.EngineResponse;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.CourseListPref;
import com.selrivia.practiceapp.beans.CoursePrefBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.FixedCourseBean;
import com.selrivia.practiceapp.beans.PackageCourseMapBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.ProductInfoBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.beans.VisitorInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.syncmgr.SyncManger;
import com.selrivia.practiceapp.utility.AppUtility;
import com.selrivia.practiceapp.utility.JSONHandler;
import com.selrivia.practiceapp.utility.LinearLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.cambridge.languagelab.R;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the course list. It builds on BaseUI for progress and dialog helpers, for the
 * custom dialog callbacks it overrides, and for handleMessage. It also uses the mAppEngine,
 * mStateMachine, mElogger and mContext fields that it sets or reads.
 */
public class CourseCodeActivity extends BaseUI {

    /**
     * Logger tag, set on the shared LLogger in onCreate so that this screen's log lines carry the
     * class's simple name.
     */
    private String TAG = CourseCodeActivity.class.getSimpleName();
    /**
     * Static handle to the live activity. onCreate assigns it and onBackPressed clears it, so
     * between a back press and the next onCreate, getActivityInstance returns null.
     */
    private static CourseCodeActivity mInstance = null;
    private TextView add_tv = null;
    private TextView edit_tv = null;
    private TextView headerTitle;
    private LinearLayout headerMainLayout;
    private TextView headerDetailTextView;
    /**
     * Code of the course chosen for deletion. showDeleteCourseDialog stores it so that
     * handleCustomDialog can pass it to deleteCourse, and so that the non-download branch of the
     * message handler can drop that course's shared preference afterwards.
     */
    private String courseCode = null;
    /**
     * Code of the course being opened, downloaded or updated. checkCourseCode sets it. It is read
     * later by the update dialog, by updateCourse, by Update_Predefine_SP and by the save branch
     * of the message handler, so it must be set before any of these run.
     */
    private String dldCourseCode = null;
    private RelativeLayout header_layout = null;
    private RelativeLayout parent_layout = null;
    private RecyclerViewCourseAdapter mAdapter;
    private TextView header_course_text = null;
    private TextView header_status_text = null;
    private AppUtility mAppUtility = null;
    /**
     * Edit mode for the course adapter. It starts false, and each tap on edit_tv flips it and
     * switches the label between "Edit" and "Done".
     */
    private boolean isEditFlag = false;
    private RecyclerView mRecyclerView;
    private com.github.clans.fab.FloatingActionMenu mMenu;
    private com.github.clans.fab.FloatingActionButton mAddPackButton;
    private com.github.clans.fab.FloatingActionButton mMyPackButton;
    private com.github.clans.fab.FloatingActionButton mAboutUsButton;
    private ProgressDialog mLogoutProgress = null;
    /**
     * Gate for checkCourseCode. It is false while the floating menu is expanded, so course taps
     * behind the open menu do nothing until the menu collapses.
     */
    private boolean isClickable = true;
    /**
     * Tracks whether the floating menu is expanded. The toggle listener uses this flag instead of
     * the opened argument to decide whether to expand or collapse.
     */
    private boolean isExpend = false;

    /**
     * Returns the activity stored by onCreate, so other classes can call its public methods. It is
     * null before the first onCreate and after onBackPressed clears it.
     */
    public static CourseCodeActivity getActivityInstance() {
        return mInstance;
    }

    private LinearLayout shadowView;
    private RelativeLayout mBottomPart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the resource locale to ReleaseConstant.Language before setContentView, so strings
        // inflated by the layout and read by getString resolve in that language rather than the
        // device default.
        Locale myLocale = new Locale(ReleaseConstant.Language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

          /*
         * set the content view
         */
        setContentView(R.layout.activity_course_code);

        // Published before any listener or callback is registered, so code that reaches the
        // activity through getActivityInstance during setup sees this instance.
        mInstance = this;

          /*
         * get the instance of LLogger
         */
        mElogger = LLogger.getInstance();

          /*
         * set the tag
         */
        mElogger.setTag(TAG);
        mAppEngine = AppEngine.getInstance();
        mAppUtility = new AppUtility(this, mElogger);
        mStateMachine = StateMachine.getInstance();
        // For two of the app types, the feedback floating button is relabelled "Support"; other
        // types keep the label from the layout.
        if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CUPONLINE) ||
                ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) {
            FloatingActionButton feedBackButton = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.feedback_button);
            feedBackButton.setLabelText("Support");
        }
        // Window.setStatusBarColor exists only from API 21. Older devices skip the colouring, and
        // the header colour then appears only in the layout.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
        }
        // Order matters here: getWidgedID fills the view fields, and both setListener and
        // setUITheme dereference those fields.
        getWidgedID();
        setListener();
        setUITheme();

        // Fixed-course builds hide the add and edit controls and set the header title before the
        // list is filled.
        if (ReleaseConstant.FIXED_COURSE_FLAG) {
            makeLayoutChangesforFixedCourses();
        }

        // The add-pack and my-pack buttons are hidden for three app types. Two of those types also
        // show the FAQ button. Every other type shows both pack buttons.
        if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp) ) {
            mMyPackButton.setVisibility(View.GONE);
            mAddPackButton.setVisibility(View.GONE);
        } else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CUPONLINE) ||
                ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) {
            mMyPackButton.setVisibility(View.GONE);
            mAddPackButton.setVisibility(View.GONE);
            findViewById(R.id.faq_button).setVisibility(View.VISIBLE);
        } else {
            mMyPackButton.setVisibility(View.VISIBLE);
            mAddPackButton.setVisibility(View.VISIBLE);
        }

        // Saves the menu's layout size before the toggle listener replaces its layout params, so
        // that collapsing can restore the original width and height.
        RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mMenu.getLayoutParams();
        menuDefaultHeight = mlp.height;
        menuDefaultWidth = mlp.width;

        // The SyncManger listener refreshes the list after a background course update.
        // InitializeAdapter is posted through runOnUiThread because the callback may arrive on a
        // non-UI thread.
        SyncManger object = SyncManger.getInstance(mInstance);

        mMenu.setIconAnimated(true);
        mMenu.getMenuIconView().setImageResource(R.drawable.menu);

        object.setCustomObjectListener(new SyncManger.SynchCompleteListener() {

            @Override
            public void onCourseUpdate() {
                CourseCodeActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        InitializeAdapter();
                    }
                });

            }
        });

        // Sends the version check for already downloaded courses on every creation. The reply is
        // handled in handleMessage, which merges update flags and refreshes the list.
        checkUpdates();

        final com.github.clans.fab.FloatingActionMenu floatingMenu = (com.github.clans.fab.FloatingActionMenu) findViewById(R.id.menu_green);
        LinearLayout.LayoutParams mListLP = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();

        // BEC hides the floating menu and its bottom bar and removes the list's bottom margin.
        // Other types keep a 50dp bottom margin so the last row is not covered by the bar.
        if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)) {
            floatingMenu.setVisibility(View.GONE);
            mBottomPart.setVisibility(View.GONE);
            mListLP.setMargins(0,0,0,0);
        } else {
            floatingMenu.setVisibility(View.VISIBLE);
            mBottomPart.setVisibility(View.VISIBLE);
            mListLP.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dim_50dp));
        }

        mRecyclerView.setLayoutParams(mListLP);
        // The column heading depends on the app type. Only the last branch reads a string
        // resource; the other branches set fixed English text.
        if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)) {
            header_course_text.setText("English language skills");
        } else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp) ) {
            header_course_text.setText("ACTIVITIES");
        } else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CUPONLINE) ||
                ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) {
            header_course_text.setText("UNIT");
        } else {
            header_course_text.setText(getString(R.string.CLP_COURSES));
        }
        header_status_text.setText(getString(R.string.CLP_STATUS));
        // Toggling the floating menu swaps the icon, blocks or unblocks course taps, and changes
        // the menu's size. Expanded, the menu wraps its content and the shadow overlay is shown.
        // Collapsed, the menu goes back to the saved default width and height. Both branches copy
        // the current right and bottom margins and keep the alignment to the parent's bottom-right
        // corner.
        floatingMenu.setOnMenuToggleListener(new com.github.clans.fab.FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mMenu.getLayoutParams();
                // The branch is chosen from isExpend, not from the opened argument. If the two
                // ever disagree, the icon and the size follow isExpend.
                if (!isExpend) {
                    mMenu.getMenuIconView().setImageResource(R.drawable.x_new);
                    // Turning isClickable off here makes checkCourseCode ignore taps while the
                    // shadow overlay is up.
                    isClickable = false;
                    isExpend = true;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lp.setMargins(0, 0, mlp.rightMargin, mlp.bottomMargin);
                    mMenu.setLayoutParams(lp);
                    shadowView.setVisibility(View.VISIBLE);
                } else {
                    mMenu.getMenuIconView().setImageResource(R.drawable.menu);
                    isExpend = false;
                    isClickable = true;
                    // menuDefaultWidth and menuDefaultHeight were read in onCreate before the
                    // first toggle, so this restores the size the layout defined.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(menuDefaultWidth, menuDefaultHeight);
                    lp.setMargins(0, 0, mlp.rightMargin, mlp.bottomMargin);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mMenu.setLayoutParams(lp);
                    shadowView.setVisibility(View.GONE);
                }
            }
        });

        // Wraps the first list load in the shared progress dialog. InitializeAdapter posts its
        // view work, so the dialog may close before that posted work runs.
        progDialogShow(getPleaseWaitMsg());
        // Sets the empty-state hint before the adapter decides, in the fixed-course branch,
        // whether mMessage_tv is visible.
        mMessage_tv.setText("Click on 'Add Content' option in the menu and add a content pack to access the content.");
        InitializeAdapter();
        progDialogDismiss();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //Initializing entry for Visitor_Entry_table for stats
        Date current_date = Calendar.getInstance().getTime();
        // The yyyy-MM-dd pattern yields a day-level key, so the time of day does not split visits
        // within the same date.
        SimpleDateFormat date_formater = new SimpleDateFormat("yyyy-MM-dd");
        String mFormatedDate = date_formater.format(current_date);

        String whereClause = "visit_date = \"" + mFormatedDate + "\"";
        ArrayList<BaseBean> mVisitors = mAppEngine.queryTable(DeviceTableType.Visitor_Entry_table, null, whereClause, null, null, null, null);
        // A null result and an empty list are both treated as no visit yet today.
        if (mVisitors == null || mVisitors.size() <= 0) {
            //Creating Entry on 1st App open each day
            ArrayList<BaseBean> mBean = new ArrayList<>();
            VisitorInfoBean mTemp = new VisitorInfoBean();
            // is_synch 0 marks the row as not yet sent, and the write time holds the exact current
            // timestamp in milliseconds.
            mTemp.setIs_synch(0);
            mTemp.setVisit_date(mFormatedDate);
            DateBean startDBean = new DateBean(current_date.getTime());
            mTemp.setWriteTime(startDBean);
            mBean.add(mTemp);
            mAppEngine.inserIntoDb(DeviceTableType.Visitor_Entry_table, mBean);
        }

    }

    /**
     * The edit action is shown only when the list has at least one course. With zero, or the zero
     * passed for a null list, it is hidden.
     */
    private void showHideEditBtn(int listsize) {
        if (listsize > 0) {
            edit_tv.setVisibility(View.VISIBLE);
        } else {
            edit_tv.setVisibility(View.GONE);
        }
    }

    /*
    *initialize listview adapter
     */
    private void InitializeAdapter() {

        // Runs the database query on the calling thread and posts every view change through
        // runOnUiThread. This lets InitializeAddapterTask call it from a background thread as well
        // as from the UI thread. The fixed-course flag chooses between two adapters.
        final ArrayList<BaseBean> mCList = mAppEngine.getInfoList(
                26, null);
        final LinearLayoutManager llm = new LinearLayoutManager(this);
        // setLayoutManager is posted before the adapter is set, and posted runnables run in order,
        // so the manager is in place first.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setLayoutManager(llm);
            }
        });

        // Fixed-course builds ignore mCList and use RecyclerViewFixedCourseAdapter, which is built
        // from this activity alone.
        if (ReleaseConstant.FIXED_COURSE_FLAG) {
            final RecyclerViewFixedCourseAdapter fixedCourseAdapter = new RecyclerViewFixedCourseAdapter(this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.setAdapter(fixedCourseAdapter);
                    // With at least one fixed item, the header is shown and the empty message
                    // hidden; with none, the reverse.
                    if (fixedCourseAdapter.items.size() > 0) {
                        headerMainLayout.setVisibility(View.VISIBLE);
                        mMessage_tv.setVisibility(View.GONE);
                    } else {
                        headerMainLayout.setVisibility(View.GONE);
                        mMessage_tv.setVisibility(View.VISIBLE);
                    }

                    // ShowCategory hides the header in all cases, overriding the item-count choice
                    // just made.
                    if (ReleaseConstant.ShowCategory) {
                        headerMainLayout.setVisibility(View.GONE);
                    }
                }
            });
            // Closes the progress dialog here, because the fixed branch has no later step that
            // would close it.
            progDialogDismiss();
        } else if (mCList != null) {
            // The non-fixed branch with rows: it toggles the edit button and the header hint by
            // row count, then builds a new RecyclerViewCourseAdapter over mCList. Later calls to
            // updateCourseAdapterAfterDeletion depend on this mAdapter.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int listSize = mCList.size();
                    showHideEditBtn(listSize);
                    if (listSize > 0) {
                        headerDetailTextView.setText("The course available for you to consume online. Select any course and start learning.");
                    } else {
                        headerDetailTextView.setText("Click (+) to add more courses of your choice");
                    }
                    // A new adapter is created on every refresh, so the edit mode on the old
                    // adapter is not carried over to the new one.
                    mAdapter = new RecyclerViewCourseAdapter(
                            CourseCodeActivity.this, mCList);
                    mRecyclerView.setAdapter(mAdapter);
                }
            });
        } else {
            // A null query result is treated like an empty list: the edit button is hidden and the
            // add hint is shown. The adapter already set, if any, is left in place.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHideEditBtn(0);
                    headerDetailTextView.setText("Click (+) to add more courses of your choice");
                }
            });

        }
    }

    /**
     * Sets up the header for fixed-course builds. The detail text and the add and edit controls
     * are hidden and the header block is forced visible. InitializeAdapter may hide the header
     * again when there are no items or when ShowCategory is set.
     */
    private void makeLayoutChangesforFixedCourses() {
        headerDetailTextView.setVisibility(View.GONE);
        headerMainLayout.setVisibility(View.VISIBLE);
        edit_tv.setVisibility(View.GONE);
        add_tv.setVisibility(View.GONE);
        // AIS gets a fixed English title. Both other branches use the APPNAME string.
        if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
            headerTitle.setText("My Chapters");
        } else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)) {
            headerTitle.setText(getString(R.string.APPNAME));
        } else {
            headerTitle.setText(getString(R.string.APPNAME));
        }
    }

    /**
     * Refreshes the header and the list after a deletion without replacing the adapter. It
     * re-reads the same list that InitializeAdapter uses and hands it to the existing mAdapter. It
     * runs on the UI thread from handleMessage, so it touches views directly.
     */
    private void updateCourseAdapterAfterDeletion() {
        ArrayList<BaseBean> courseBeanList = mAppEngine.getInfoList(26, null);

        if (courseBeanList != null) {
            showHideEditBtn(courseBeanList.size());
            if (courseBeanList.size() > 0) {
                headerDetailTextView.setText("The course available for you to consume online. Select any course and start learning.");

            } else {
                headerDetailTextView.setText("Click (+) to add more courses of your choice");
            }
        } else {
            showHideEditBtn(0);
            headerDetailTextView.setText("Click (+) to add more courses of your choice");
        }

        // mAdapter is created only in the non-fixed branch of InitializeAdapter, so fixed-course
        // builds skip this update.
        if (!ReleaseConstant.FIXED_COURSE_FLAG) {
            mAdapter.updateUIAfterDeletion(courseBeanList);
        }
    }

    //-----------------------------------------------------------------------------------------
    // SET INITIAL LISTENERS
    //-----------------------------------------------------------------------------------------
    @SuppressWarnings("deprecation")
    private void setListener() {
        // All three views share mCListener, but its switch handles only edit_tv. Clicks on add_tv
        // or on the menu itself do not match any case.
        add_tv.setOnClickListener(mCListener);
        edit_tv.setOnClickListener(mCListener);
        mMenu.setOnClickListener(mCListener);
    }

    //-----------------------------------------------------------------------------------------
    // GET WIDGET IDs FROM XML TO JAVA
    //-----------------------------------------------------------------------------------------
    @SuppressWarnings("deprecation")
    private void getWidgedID() {
        // Binds every view field used elsewhere. It must run before setListener, setUITheme and
        // any use of mMessage_tv, since those read the fields it assigns.
        headerDetailTextView = (TextView) findViewById(R.id.course_page_header_detail_textview);
        headerMainLayout = (LinearLayout) findViewById(R.id.course_page_header_main_layout);
        add_tv = (TextView) findViewById(R.id.add_tv);
        edit_tv = (TextView) findViewById(R.id.edit_tv);
        headerTitle = (TextView) findViewById(R.id.add_courses_title_textview);
        mRecyclerView = (RecyclerView) findViewById(R.id.course_list_rv);
        header_layout = (RelativeLayout) findViewById(R.id.header_layout);
        parent_layout = (RelativeLayout) findViewById(R.id.ll_root);
        header_course_text = (TextView) findViewById(R.id.header_course_text);
        header_status_text = (TextView) findViewById(R.id.header_Status_text);
        mMenu = (com.github.clans.fab.FloatingActionMenu) findViewById(R.id.menu_green);
        mAddPackButton = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.add_pack_button);
        mMyPackButton = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.my_pack_button);
        mAboutUsButton = (com.github.clans.fab.FloatingActionButton) findViewById(R.id.about_us_button);
        shadowView = (LinearLayout) findViewById(R.id.shadowView);
        mBottomPart = (RelativeLayout) findViewById(R.id.fab_menu);
        mMessage_tv = (TextView) findViewById(R.id.message_view);
    }

    private void setUITheme() {
        // Colours come from AppConfig hex strings. Color.parseColor throws
        // IllegalArgumentException on a malformed value, which would stop onCreate at this step.
        header_layout.setBackgroundColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
        add_tv.setTextColor(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
        edit_tv.setTextColor(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
        headerTitle.setTextColor(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
        parent_layout.setBackgroundColor(Color.parseColor(AppConfig.BACKGROUND_COLOR));
        headerDetailTextView.setTextColor(Color.parseColor(AppConfig.BACKGROUND_COLOR_TEXT_COLOR));
        // An alpha of zero makes the header block transparent, so the parent background colour set
        // just above shows through.
        headerMainLayout.setBackgroundColor(Color.parseColor("#00000000"));
        header_course_text.setTextColor(Color.parseColor(AppConfig.BACKGROUND_COLOR_TEXT_COLOR));
        header_status_text.setTextColor(Color.parseColor(AppConfig.BACKGROUND_COLOR_TEXT_COLOR));
    }

    //-----------------------------------------------------------------------------------------
    // LISTEN FOR CLICKEVENTS
    //-----------------------------------------------------------------------------------------
    View.OnClickListener mCListener = new View.OnClickListener() {
        @SuppressWarnings("deprecation")
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. Only the edit_tv id has a case.
            switch (v.getId()) {

                case R.id.edit_tv:
                    // Passes the adapter the mode it is switching to (the negation of the current
                    // flag), then updates the label and the flag to match.
                    mAdapter.performCourseEdit(!isEditFlag);
                    if (isEditFlag) {
                        edit_tv.setText("Edit");
                        isEditFlag = false;
                    } else {
                        edit_tv.setText("Done");
                        isEditFlag = true;
                    }
                    break;
            }
        }
    };
    /**
     * Menu width and height as the layout defined them, captured in onCreate and used by the
     * toggle listener to collapse the menu.
     */
    private int menuDefaultHeight;
    private int menuDefaultWidth;
    /**
     * Empty-state message view. The fixed-course branch of InitializeAdapter shows it when there
     * are no items.
     */
    private TextView mMessage_tv = null;

    /**
     * Entry point for deleting a course from the list. It keeps the code in courseCode and opens
     * BaseUI's custom dialog. The confirm action ends up in handleCustomDialog below, which starts
     * the deletion.
     */
    public void showDeleteCourseDialog(String courseCode) {
        this.courseCode = courseCode;
        String msg = "Do you want to delete " + courseCode + " course.";
        createCustomDialog(AppConfig.COURSE_NAME, msg);
    }

    @Override
    protected void handleCustomDialog(AlertDialog dialog) {
        // Confirmation callback for the delete dialog. After the BaseUI handling and the dismiss,
        // it starts deletion with source 0, which the message handler treats as a plain delete
        // rather than a delete before a fresh save.
        super.handleCustomDialog(dialog);
        if (dialog != null) {
            dialog.dismiss();
        }
   /*
    * delete the course with available course code
    */
        deleteCourse(courseCode, 0);
    }

    /*
    *common API for deleteCourse
     */
    public void deleteCourse(String courseCode, int source) {
        // Shows the progress dialog and queues the delete event. The dialog stays up until the
        // message handler's delete case closes it. source travels with the event: 0 from the
        // delete dialog and 1 from the download path.
        progDialogShow(getPleaseWaitMsg());
    /*
    * create the Post download event
    */
        mAppEngine.addEventFrCouseDelete(courseCode, source);
    }

    //-----------------------------------------------------------------------------------------
    // EVENT ON BACK
    //-----------------------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        // BEC moves to another state through the state machine and keeps the process. Every other
        // type clears both static activity references, finishes, and ends the process with
        // System.exit(0).
        if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)) {
            mStateMachine.nextState(this, 42, true, 32);
        } else {
            // Clears the static references first, so nothing reached through getActivityInstance
            // or the fixed adapter's static field points at this finished activity.
            mInstance = null;
            RecyclerViewFixedCourseAdapter.mCourseCodeInstance = null;
            finish();
            System.exit(0);
        }
    }

    public void onBack(View v) {
        // Layout click handler for the back control. It acts only for BEC; for other types the tap
        // does nothing.
        if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)) {
            mStateMachine.nextState(this, 42, true, 32);
        }
    }


    public void openFaq(View v){
        // Layout click handler that closes the floating menu with animation and opens the FAQ
        // screen.
        mMenu.close(true);

        Intent i = new Intent(this,Activity_FAQ.class);
        startActivity(i);
    }

    public void addCoursePack(View v) {
        // Shows the add-pack dialog. OK trims the entered code and rejects it if empty. A code
        // already in the local pack lookup shows an alert; any other code goes to addPackageCode.
        // The dialog is not cancelable, so only OK or Cancel closes it.
        mMenu.close(true);
        LayoutInflater li = LayoutInflater.from(this);
        View promptView = li.inflate(R.layout.add_course_code_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setView(promptView);

        TextView mText = (TextView) promptView.findViewById(R.id.tv_title);

        // One app type titles the dialog "Enter Code". Others use the MENU_ACP string.
        if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp)) {
            mText.setText("Enter Code");
        } else {
            mText.setText(getString(R.string.MENU_ACP));
        }

        final EditText et_course_code = (EditText) promptView
                .findViewById(R.id.et_course_code);
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                String packageCode = et_course_code.getText().toString().trim();
                                // The length check runs after trim, so a code made only of spaces
                                // counts as empty and only shows a toast.
                                if (packageCode.length() <= 0) {
                                    if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                                        showToastMsg("Please enter the content.");
                                    } else {
                                        showToastMsg(getString(R.string.ENTER_CONTENT_PACK));
                                    }
                                } else {
                                    // DatabaseUtils.sqlEscapeString wraps the code in single
                                    // quotes and doubles any quote inside it, so a typed code such
                                    // as a'b becomes 'a''b' in the clause.
                                    String whereClause = "package_code = "
                                            + DatabaseUtils.sqlEscapeString(packageCode);
                                    ArrayList<BaseBean> mCList = mAppEngine.getInfoList(
                                            27, whereClause);

                                    // If the lookup returns at least one row, the pack is treated
                                    // as already added and no request is sent.
                                    if (mCList != null && mCList.size() > 0) {
                                        createCustomAlert(getString(R.string.APPNAME), getString(R.string.ALRDY_ADDED_CONTENT));
                                    } else {
                                        addPackageCode(packageCode);
                                    }
                                }
                            }

                        }).setNegativeButton(getString(R.string.CANCEL),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    //-----------------------------------------------------------------------------------------
    // CHECK COURSE CODE
    //-----------------------------------------------------------------------------------------
    public void checkCourseCode(String courseCode) {
        // Opens a course, or starts its download or update. Nothing happens while isClickable is
        // false. The langType preference must exist, or the state machine is sent to state 29.
        // Then getInfoList(0) must return rows, or it goes to state 25. The course row matched on
        // data decides between download, update prompt and direct open.
        if (isClickable) {
            logDebug("Inside checkCourseCode()");
            // Saved before any branch, because the download, update and save steps that follow
            // read dldCourseCode rather than taking the code as an argument.
            dldCourseCode = courseCode;
            SharedPreferences mSPreferences = getSharedPreferences(
                    "MyPreferences", 0);
            if (mSPreferences != null
                    && mSPreferences.getString("langType", null) != null) {
                String langType = mSPreferences.getString("langType", null);
                // Rebuilds AppConfig for the stored language and this course code. The valueOf
                // call throws IllegalArgumentException if the stored name is not a LanguageType
                // constant.
                new AppConfig(mContext,
                        AppConfig.LanguageType.valueOf(langType),
                        ReleaseConstant.APP_TYPE, courseCode);
                ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(
                        0, null);
                if (mUIList != null && mUIList.size() > 0) {

                    String whereClause = "data = \""
                            + courseCode + "\"";
                    ArrayList<BaseBean> mCList = mAppEngine.getInfoList(
                            2, whereClause);
                    // The first matching row is used. No row at all sends the code to
                    // downloadCourse further down.
                    if (mCList != null && mCList.size() > 0) {
                        CourseBean cb = (CourseBean) mCList.get(0);
                        // Stores the course's edge id in AppConfig before any branch, so the
                        // download, update and open paths all see it.
                        AppConfig.COURSE_EDGEID = cb.getcEdgeID();
                        // A current version below 1, for example the 0 that the add-pack handler
                        // writes for new courses, means nothing is stored yet, so the course is
                        // downloaded.
                        if (cb.getCurrentVersion() < 1) {
                                downloadCourse(courseCode);
                        } else {
                            // Action "2" on a downloaded course prompts for an update. The reply
                            // comes back through the three-argument handleCustomDialog with type
                            // "update".
                            if (cb.getAction().equalsIgnoreCase("2")) {
                                if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                                    createCustomDialogwithType("Update", "Do you want to update chapter now!!!", "update");
                                } else {
                                    createCustomDialogwithType(getString(R.string.CONTENT_UPDATE), getString(R.string.UPDATE_MSG), "update");
                                }
                            } else {
                                progDialogShow(getPleaseWaitMsg());
                                // Otherwise the course opens directly. Its name goes into
                                // AppConfig, the course folder under APP_ROOT_DIR is created if
                                // missing, and the state machine moves to state 2.
                                File theDir = new File(AppConfig.APP_ROOT_DIR
                                        + File.separator + dldCourseCode
                                        + File.separator + "course");
                                AppConfig.COURSE_NAME = cb.getName();
                                theDir.mkdirs();
                                mStateMachine.nextState(this,
                                        2, true,
                                        32);
                                progDialogDismiss();
                            }
                        }
                    } else {
                        downloadCourse(courseCode);
                    }
                } else {
                    mStateMachine.nextState(this, 25,
                            true, 32);
                }
            } else {
                mStateMachine.nextState(this, 29, true,
                        32);
            }
            logDebug("Exit checkCourseCode()");
        }
    }

    @Override
    public void handleCustomDialog(AlertDialog dialog, String type, String action) {
        // Handles the update prompt raised in checkCourseCode. "no" starts a sync event and opens
        // the stored version through state 2. "yes" checks the network module and then calls
        // updateCourse with dldCourseCode. Other type or action values only dismiss the dialog.
        super.handleCustomDialog(dialog);
        if (dialog != null) {
            dialog.dismiss();
        }

        if (type.equalsIgnoreCase("update") && action.equalsIgnoreCase("no")) {
            mAppEngine.addEvFrSyncStart();
            mStateMachine.nextState(this, 2, true, 32);
        } else if (type.equalsIgnoreCase("update") && action.equalsIgnoreCase("yes")) {
            // The network module comes from AppModuleMgr. A missing module and a network that
            // reports unavailable both show the same NW_EMSG alert, and no update is started.
            Network mNetwork = null;
            Object mObjectNw = AppModuleMgr.getInstance().getModuleObj(
                    ModuleType.NETWORK, null);
            if (mObjectNw != null) {
                mNetwork = (Network) mObjectNw;
            } else {
                logError("init() : Network not initialized.");
            }
            if (mNetwork == null) {
                logError("Inside dowloadFile() : mNetwork obj is null.");
                createCustomAlert(getString(R.string.APPNAME),
                        getString(R.string.NW_EMSG));
            } else if (!mNetwork.isNetworkAvailable()) {
                createCustomAlert(getString(R.string.APPNAME),
                        getString(R.string.NW_EMSG));
                logError("Inside dowloadFile() : Network is not Available.");
            } else {
                updateCourse(dldCourseCode);
            }
        }
    }

    @Override
    protected void handleCustomAlert(AlertDialog dialog) {
        // Dismisses plain alerts without calling BaseUI. No alert shown from this screen triggers
        // any further action.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Handles replies to this screen's engine requests after BaseUI's handling. Cases that
        // return manage the progress dialog themselves. Codes that reach the break, and unknown
        // codes, fall through to the progDialogDismiss at the end.
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                logDebug("Inside handleMessage() : FRESH_TOKEN_REQ");
                // For the message logged as FRESH_TOKEN_REQ, a successful check repeats
                // checkUpdates, so the version check is retried after the token step.
                if (!checkResponse(3, 3,
                        msg.arg1)) {
                    logError("Inside handleMessage() : FRESH_TOKEN_REQ");
                    return;
                }
                checkUpdates();
                return;
            case 39:
                logDebug("Inside handleMessage() : DELETE_COURSE");
                if (!checkResponse(39, 39,
                        msg.arg1)) {
                    logError("Inside handleMessage() : DELETE_COURSE");
                    return;
                }
                // The delete case tells its two callers apart by msg.obj. deleteCourse passes
                // source 1 from the download path, which saves the newly parsed course and opens
                // it. Any other value, including the 0 from the delete dialog, refreshes the list
                // and drops that course's preference.
                String sourse = msg.obj.toString();
                if (sourse.equals("1")) {
                    // saveCourseDatafromJSON is called only after case 42 parsed the course and
                    // deleted the old copy, so the rows stored next hold the new content.
                    boolean isCourseSave = mAppEngine.saveCourseDatafromJSON();
                    if (isCourseSave) {
                        String whereClause = "data = \""
                                + dldCourseCode + "\"";
                        ArrayList<BaseBean> mCList = mAppEngine.getInfoList(
                                2, whereClause);
                        // Reads the course row again by dldCourseCode to set AppConfig.COURSE_NAME
                        // from the saved name before the course opens.
                        CourseBean bean = (CourseBean) mCList.get(0);
                        AppConfig.COURSE_NAME = bean.getName();

                        mAppEngine.addEvFrSyncStart();
                        // Starts a sync event, updates the chapter actions for this course,
                        // creates its folder, and moves the state machine to state 2, which is the
                        // same state as a direct open in checkCourseCode.
                        mAppUtility.updateActiononChapters(dldCourseCode);
                        File theDir = new File(AppConfig.APP_ROOT_DIR
                                + File.separator + dldCourseCode
                                + File.separator + "course");
                        theDir.mkdirs();
                        mStateMachine.nextState(this,
                                2, true,
                                32);
                        progDialogDismiss();
                    } else {
                        progDialogDismiss();
                    }
                } else {
                    progDialogDismiss();
                    // Refreshes the list first, then deletes the shared preference for courseCode,
                    // the code stored by showDeleteCourseDialog.
                    updateCourseAdapterAfterDeletion();
                    mAppUtility.delete_SharedPref(courseCode);
                }
                return;
            case 42:

                logDebug("Inside handleMessage() : CAN_DOWNLOAD_COURSE_RESP");
                // For the message logged as CAN_DOWNLOAD_COURSE_RESP, two result codes are handled
                // before the generic check. -10032 shows the server's message in an alert, and
                // -10033 offers the buy dialog. The progress dialog is dismissed only on the
                // -10032 path and on the generic failure path.
                if (msg.arg1 == -10032) {
                    CourseValidateParam cp = ((AudroValidateCourseDldResp) msg.obj).getRetVal();
                    createCustomAlert(AppConfig.COURSE_NAME, cp.getMsg());
                    progDialogDismiss();
                    return;
                } else if (msg.arg1 == -10033) {
                    CourseValidateParam cp = ((AudroValidateCourseDldResp) msg.obj).getRetVal();
                    createCustomDialogforBuy(AppConfig.COURSE_NAME, cp.getMsg());
                    return;
                } else if (!checkResponse(42,
                        42, msg.arg1)) {
                    logError("Inside handleMessage() : CAN_DOWNLOAD_COURSE_RESP");
                    progDialogDismiss();
                    return;

                }
                // On success, the course structure is a JSON string whose "course" object carries
                // name, description and the content that JSONHandler parses.
                String courseStructure = ((AudroValidateCourseDldResp) msg.obj)
                        .getRetVal().getCourseArr();
                JSONHandler jsonHandle = new JSONHandler(1);
                JSONObject course;
                try {
                    course = new JSONObject(courseStructure).getJSONObject("course");

                    // Copies the server's name and description into the stored fixed-course list
                    // before parsing, so fixed-course views show the new text.
                    Update_Predefine_SP(course.getString("name"), course.getString("description"));

                    // A successful parse leads to deleteCourse with source 1. The delete case then
                    // saves and opens the course. A failed parse only closes the progress dialog.
                    // A JSONException returns without closing it.
                    boolean parseJSON = jsonHandle.parseCourse(course, mContext);
                    if (parseJSON) {
                        deleteCourse(dldCourseCode, 1);
                    } else {
                        progDialogDismiss();
                    }
                    return;

                } catch (JSONException e) {
                    return;
                }
            case 45:
                // Only result 100 is applied. Any other value is logged, the list is refreshed and
                // the handler returns.
                if (msg.arg1 == 100) {
                    AudroCheckVersionResp mAudroCheckVersionResp = (AudroCheckVersionResp) msg.obj;
                    List<VersionCourseAudro> course_list = mAudroCheckVersionResp.getRetVal();
                    ObjectMapper mapper = new ObjectMapper();
                    String reqStr;
                    try {
                        // Jackson serialises the typed update list to a JSON string, so the
                        // org.json helpers below can edit each chapter's action field.
                        reqStr = mapper.writeValueAsString(course_list);
                        //recompute chapter actions from what is stored locally
                        String courseUpdate = updateActionasPerChapterStatus(reqStr);

                        // Merges the recomputed list with the one already stored under "updates",
                        // then writes every course's new version and action to the course table.
                        // Any exception in these steps is swallowed by the empty catch.
                        update_SharedPref(courseUpdate);
                        addUpdateActioninDb(course_list);
                        isCancelUpdateRequest = true;

                        // Rebuilds the list so that the new update flags show, then leaves the
                        // switch through break, where the trailing progDialogDismiss runs.
                        InitializeAdapter();
                        System.out.println("");
                    } catch (Exception e) {
                    }


                } else {
                    logError("Inside handleMessage() : CHECK_COURSE_UPDATE_RESP");
                    InitializeAdapter();
                    return;
                }
                break;
            case 51:
                // For this reply, -10007 shows the network message, -10035 shows the server's text
                // from msg.obj, and any other value except 100 shows a retry message. Each of
                // these closes the progress dialog and returns before any row is built.
                if (msg.arg1 == -10007) {
                    createCustomAlert(getString(R.string.APPNAME), getString(R.string.NW_EMSG));
                    progDialogDismiss();
                    return;
                } else if (msg.arg1 == -10035) {
                    createCustomAlert(getString(R.string.APPNAME), msg.obj.toString());
                    progDialogDismiss();
                    return;
                } else if (msg.arg1 != 100) {
                    createCustomAlert(getString(R.string.APPNAME), "Course Pack was not successful added in first attempt. Please try again after sometime.");
                    progDialogDismiss();
                    return;
                }
                // Turns the package list in the reply into six row lists: packages, courses,
                // categories, and the three mappings between package, category and course. The
                // lists are written in bulk after the loop.
                AudroAddPackageResp mAddPAckageResp = (AudroAddPackageResp) msg.obj;
                Date msgtime = new Date();
                long serverTime = msgtime.getTime();
                ArrayList<PackageInfoAudro> mPackageInfoList = (ArrayList<PackageInfoAudro>) mAddPAckageResp.getRetVal().getPackageInfo();
                DateBean mDBean = new DateBean();
                mDBean.setLongDate(new Date().getTime());
                ArrayList<BaseBean> mProductList = new ArrayList<>();
                ArrayList<BaseBean> mProductCourseList = new ArrayList<>();
                ArrayList<BaseBean> mProductCategoryList = new ArrayList<>();
                ArrayList<BaseBean> mCategoryCourseList = new ArrayList<>();
                ArrayList<BaseBean> mCourseList = new ArrayList<>();
                ArrayList<BaseBean> mCategoryList = new ArrayList<>();

                if (mPackageInfoList != null) {
                    for (int i = 0; i < mPackageInfoList.size(); i++) {
                        PackageInfoAudro mPakageInfo = mPackageInfoList.get(i);
                        // The first package in the reply becomes the active licence, both in
                        // ReleaseConstant and in the LicenseKey preference. Later packages are
                        // stored but not made active.
                        if (i == 0) {
                            ReleaseConstant.Static_Licence_Key = mPakageInfo.getPackage_code();
                            SharedPreferences mSPreferences = mContext
                                    .getSharedPreferences("MyPreferences", 0);
                            SharedPreferences.Editor editor = mSPreferences.edit();
                            editor.putString("LicenseKey", mPakageInfo.getPackage_code());
                            editor.commit();
                        }

                        // New package rows start with isBlock 1 and type 0. showPackList later
                        // treats isBlock 0 as deactivated, so a fresh row passes that check.
                        ProductInfoBean mProductInfo = new ProductInfoBean();
                        mProductInfo.setDuration_in_days(mPakageInfo.getDuration_in_days());
                        mProductInfo.setIsBlock(1);
                        mProductInfo.setPackage_code(mPakageInfo.getPackage_code());
                        mProductInfo.setProduct_name(mPakageInfo.getProduct());
                        mProductInfo.setProduct_code(mPakageInfo.getProduct_code());
                        mProductInfo.setDevice_status(mPakageInfo.getDevice_status());
                        mProductInfo.setPlatform_status(mPakageInfo.getPlatform_status());
                        mProductInfo.setType(0);
                        mProductInfo.setWriteTime(mDBean);
                        ArrayList<FixedCourseBean.CategoryArr> mCourses = (ArrayList<FixedCourseBean.CategoryArr>) mPakageInfo.getCourses();
                        if (mCourses != null) {
                            for (int j = 0; j < mCourses.size(); j++) {
                                PackageCategoryMapBean mPackageCategoryMapBean = new PackageCategoryMapBean();
                                CategoryBean mCategoryBean = new CategoryBean();
                                FixedCourseBean.CategoryArr catArr = mCourses.get(j);
                                mCategoryBean.setCategoryID(catArr.getCategoryID());
                                mCategoryBean.setCategoryName(catArr.getCategoryName());
                                // A category row is added for every category in every package,
                                // with no duplicate check, so the same category id in two packages
                                // gives two entries in the list.
                                mCategoryList.add(mCategoryBean);
                                List<FixedCourseBean.CourseData> mFixCourseList = catArr.getCourseArr().getCourseData();
                                for (int l = 0; l < mFixCourseList.size(); l++) {
                                    FixedCourseBean.CourseData mFixCourse = mFixCourseList.get(l);
                                    CategoryCourseMapBean mCategoryCourseMapBean = new CategoryCourseMapBean();
                                    PackageCourseMapBean mPackageCourseMapBean = new PackageCourseMapBean();
                                    // A course is added only once per reply, matched by edge id.
                                    // For example, if two categories both list course E1, the
                                    // first adds one CourseBean and the second finds it and skips
                                    // it.
                                    boolean isUnique = true;
                                    for (int k = 0; k < mCourseList.size(); k++) {
                                        CourseBean mCourse = (CourseBean) mCourseList.get(k);

                                        if (mCourse.getcEdgeID().equals(mFixCourse.getEdgeID())) {
                                            isUnique = false;
                                        }
                                    }
                                    if (isUnique) {
                                        CourseBean mCourse = new CourseBean();
                                        // New courses start with action "0" and version 0.
                                        // checkCourseCode treats a version below 1 as not
                                        // downloaded and starts a download.
                                        mCourse.setAction("0");
                                        mCourse.setcEdgeID(mFixCourse.getEdgeID());
                                        mCourse.setCurrentVersion(0);
                                        mCourse.setData(mFixCourse.getCourseID());
                                        mCourse.setDesc(mFixCourse.getDesc());
                                        mCourse.setName(mFixCourse.getName());
                                        mCourse.setImgPath(mFixCourse.getImgPath());
                                        mCourse.setWriteTime(mDBean);
                                        mCourseList.add(mCourse);
                                    }

                                    // A package-course mapping is queued only when the table query
                                    // returns null for that pair. A pair already stored is not
                                    // inserted twice. A pair repeated within one reply is checked
                                    // against the table only, not against the list being built.
                                    String whereClause = "cEdgeID = \"" + mFixCourse.getEdgeID() + "\" AND package_code = \"" + mPakageInfo.getPackage_code() + "\"";
                                    ArrayList<BaseBean> mPList = mAppEngine.queryTable(DeviceTableType.PackageCourseMapInfo_Table, null, whereClause, null, null, null, null);
                                    if (mPList == null) {
                                        mPackageCourseMapBean.setPackage_code(mPakageInfo.getPackage_code());
                                        mPackageCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
                                        mProductCourseList.add(mPackageCourseMapBean);
                                    }

                                    // The same existence test against the table decides whether to
                                    // queue a category-course mapping.
                                    whereClause = "categoryID = \"" + catArr.getCategoryID()
                                            + "\" AND cEdgeID = \"" + mFixCourse.getEdgeID() + "\"";
                                    ArrayList<BaseBean> mCCList = mAppEngine.queryTable(DeviceTableType.Category_Course_Mapping_Table,
                                            null, whereClause, null, null, null, null);
                                    if (mCCList == null) {
                                        mCategoryCourseMapBean.setCategoryID(catArr.getCategoryID());
                                        mCategoryCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
                                        mCategoryCourseList.add(mCategoryCourseMapBean);
                                    }
                                }


                                // After its courses, each category is checked for a
                                // category-package mapping in the same way.
                                String whereClause = "categoryID = \"" + catArr.getCategoryID()
                                        + "\" AND package_code = \"" + mPakageInfo.getPackage_code() + "\"";
                                ArrayList<BaseBean> mCCList = mAppEngine.queryTable(DeviceTableType.Category_Package_Mapping_Table,
                                        null, whereClause, null, null, null, null);
                                if (mCCList == null) {
                                    mPackageCategoryMapBean.setCategoryID(catArr.getCategoryID());
                                    mPackageCategoryMapBean.setPackage_code(mPakageInfo.getPackage_code());
                                    mProductCategoryList.add(mPackageCategoryMapBean);
                                }
                            }
                        }
                        mProductList.add(mProductInfo);


                    }
                }

                // The insert order matters: package rows first, then courses, then the mappings.
                // An empty result for packages or courses returns with only a log line, so no
                // refresh runs after it.
                int rowCount = -1;
                rowCount = mAppEngine.inserIntoDb(DeviceTableType.PackageInfo_Table, mProductList);
                if (rowCount <= 0) {
                    logError("Inside saveUserInfoFromAudro() : not insert in PackageInfoTable.");
                    return;
                }
                rowCount = -1;
                rowCount = mAppEngine.inserIntoDb(DeviceTableType.CourseTable_UPdate, mCourseList);
                if (rowCount <= 0) {
                    logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
                    return;
                }
                rowCount = -1;
                // Failures of the package-course, category and category-course inserts are logged
                // but do not stop the sequence.
                rowCount = mAppEngine.inserIntoDb(DeviceTableType.PackageCourseMapInfo_Table, mProductCourseList);
                if (rowCount <= 0) {
                    logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
                }
                rowCount = -1;
                rowCount = mAppEngine.inserIntoDb(DeviceTableType.Category_Table, mCategoryList);
                if (rowCount <= 0) {
                    logError("Inside Category_Table() : not insert in Category_Table.");
                }
                rowCount = -1;
                rowCount = mAppEngine.inserIntoDb(DeviceTableType.Category_Course_Mapping_Table, mCategoryCourseList);
                if (rowCount <= 0) {
                    logError("Inside Category_Table() : not insert in Category_Table.");
                }
                rowCount = -1;
                rowCount = mAppEngine.inserIntoDb(DeviceTableType.Category_Package_Mapping_Table, mProductCategoryList);
                // The category-package insert stops the sequence only when there was something to
                // insert. An empty list is expected when every pair already exists.
                if (rowCount <= 0 && !mProductCategoryList.isEmpty()) {
                    logError("Inside Category_Table() : not insert in Category_Table.");
                    return;
                }
                // The adapter is rebuilt on a background thread, and the task's onPostExecute
                // closes the progress dialog.
                new InitializeAddapterTask().execute();
                // LanApp builds also send the stored push token, if one exists, together with the
                // product codes of every stored package.
                if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.LanApp)) {
                    AppUtility mAppUtility = new AppUtility(mContext, mElogger);
                    if (mAppUtility.getTokenFromPref() != null && mAppUtility.getTokenFromPref().length() > 0) {
                        registerTokenonServer(mAppUtility.getTokenFromPref());
                    }
                }
                return;
            case 52:
                // Same result codes and handling as the previous case. This reply carries package
                // info for an already stored pack.
                if (msg.arg1 == -10007) {
                    createCustomAlert(getString(R.string.APPNAME), getString(R.string.NW_EMSG));
                    progDialogDismiss();
                    return;
                } else if (msg.arg1 == -10035) {
                    createCustomAlert(getString(R.string.APPNAME), msg.obj.toString());
                    progDialogDismiss();
                    return;
                } else if (msg.arg1 != 100) {
                    createCustomAlert(getString(R.string.APPNAME), "Course Pack was not successful added in first attempt. Please try again after sometime.");
                    progDialogDismiss();
                    return;
                }
                // Builds the same six lists as the previous case, without copying device or
                // platform status into the package rows.
                AudroAddPackageResp mAddPAckageResp1 = (AudroAddPackageResp) msg.obj;
                Date msgtime1 = new Date();
                long serverTime1 = msgtime1.getTime();

                ArrayList<PackageInfoAudro> mPackageInfoList1 = (ArrayList<PackageInfoAudro>) mAddPAckageResp1.getRetVal().getPackageInfo();
                DateBean mDBean1 = new DateBean();
                mDBean1.setLongDate(new Date().getTime());
                ArrayList<BaseBean> mProductList1 = new ArrayList<>();
                ArrayList<BaseBean> mProductCourseList1 = new ArrayList<>();
                ArrayList<BaseBean> mProductCategoryList1 = new ArrayList<>();
                ArrayList<BaseBean> mCategoryCourseList1 = new ArrayList<>();
                ArrayList<BaseBean> mCourseList1 = new ArrayList<>();
                ArrayList<BaseBean> mCategoryList1 = new ArrayList<>();
                int rowCount1 = -1;
                if (mPackageInfoList1 != null) {
                    for (int i = 0; i < mPackageInfoList1.size(); i++) {
                        PackageInfoAudro mPakageInfo = mPackageInfoList1.get(i);
                        if (i == 0) {
                            ReleaseConstant.Static_Licence_Key = mPakageInfo.getPackage_code();
                            SharedPreferences mSPreferences = mContext
                                    .getSharedPreferences("MyPreferences", 0);
                            SharedPreferences.Editor editor = mSPreferences.edit();
                            editor.putString("LicenseKey", mPakageInfo.getPackage_code());
                            editor.commit();
                        }

                        ProductInfoBean mProductInfo = new ProductInfoBean();
                        mProductInfo.setDuration_in_days(mPakageInfo.getDuration_in_days());
                        mProductInfo.setIsBlock(1);
                        mProductInfo.setPackage_code(mPakageInfo.getPackage_code());
                        mProductInfo.setProduct_name(mPakageInfo.getProduct());
                        mProductInfo.setProduct_code(mPakageInfo.getProduct_code());
                        mProductInfo.setType(0);
                        mProductInfo.setWriteTime(mDBean1);
                        ArrayList<FixedCourseBean.CategoryArr> mCourses = (ArrayList<FixedCourseBean.CategoryArr>) mPakageInfo.getCourses();
                        if (mCourses != null) {
                            for (int j = 0; j < mCourses.size(); j++) {
                                PackageCategoryMapBean mPackageCategoryMapBean = new PackageCategoryMapBean();
                                CategoryBean mCategoryBean = new CategoryBean();
                                FixedCourseBean.CategoryArr catArr = mCourses.get(j);
                                mCategoryBean.setCategoryID(catArr.getCategoryID());
                                mCategoryBean.setCategoryName(catArr.getCategoryName());
                                mCategoryList1.add(mCategoryBean);
                                List<FixedCourseBean.CourseData> mFixCourseList = catArr.getCourseArr().getCourseData();


                                for (int l = 0; l < mFixCourseList.size(); l++) {
                                    FixedCourseBean.CourseData mFixCourse = mFixCourseList.get(l);
                                    CategoryCourseMapBean mCategoryCourseMapBean = new CategoryCourseMapBean();
                                    PackageCourseMapBean mPackageCourseMapBean = new PackageCourseMapBean();


                                    boolean isUnique = true;
                                    for (int k = 0; k < mCourseList1.size(); k++) {
                                        CourseBean mCourse = (CourseBean) mCourseList1.get(k);

                                        if (mCourse.getcEdgeID().equals(mFixCourse.getEdgeID())) {
                                            isUnique = false;
                                        }
                                    }
                                    if (isUnique) {
                                        CourseBean mCourse = new CourseBean();
                                        mCourse.setAction("0");
                                        mCourse.setcEdgeID(mFixCourse.getEdgeID());
                                        mCourse.setCurrentVersion(0);
                                        mCourse.setData(mFixCourse.getCourseID());
                                        mCourse.setDesc(mFixCourse.getDesc());
                                        mCourse.setName(mFixCourse.getName());
                                        mCourse.setImgPath(mFixCourse.getImgPath());
                                        mCourse.setWriteTime(mDBean1);
                                        mCourseList1.add(mCourse);
                                    }

                                    String whereClause = "cEdgeID = \"" + mFixCourse.getEdgeID() + "\" AND package_code = \"" + mPakageInfo.getPackage_code() + "\"";
                                    ArrayList<BaseBean> mPList = mAppEngine.queryTable(DeviceTableType.PackageCourseMapInfo_Table, null, whereClause, null, null, null, null);
                                    if (mPList == null) {
                                        mPackageCourseMapBean.setPackage_code(mPakageInfo.getPackage_code());
                                        mPackageCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
                                        mProductCourseList1.add(mPackageCourseMapBean);
                                    }

                                    whereClause = "categoryID = \"" + catArr.getCategoryID()
                                            + "\" AND cEdgeID = \"" + mFixCourse.getEdgeID() + "\"";
                                    ArrayList<BaseBean> mCCList = mAppEngine.queryTable(DeviceTableType.Category_Course_Mapping_Table,
                                            null, whereClause, null, null, null, null);
                                    if (mCCList == null) {
                                        mCategoryCourseMapBean.setCategoryID(catArr.getCategoryID());
                                        mCategoryCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
                                        mCategoryCourseList1.add(mCategoryCourseMapBean);
                                    }
                                }
                                String whereClause = "categoryID = \"" + catArr.getCategoryID()
                                        + "\" AND package_code = \"" + mPakageInfo.getPackage_code() + "\"";
                                ArrayList<BaseBean> mCCList = mAppEngine.queryTable(DeviceTableType.Category_Package_Mapping_Table,
                                        null, whereClause, null, null, null, null);

                                if (mCCList == null) {
                                    mPackageCategoryMapBean.setCategoryID(catArr.getCategoryID());
                                    mPackageCategoryMapBean.setPackage_code(mPakageInfo.getPackage_code());
                                    mProductCategoryList1.add(mPackageCategoryMapBean);
                                }
                            }
                        }

                        mProductList1.add(mProductInfo);


                    }
                }
                // Package rows are written with updateRow keyed on the first product's
                // package_code, not inserted. Courses and mappings are then inserted with the same
                // checks as before.
                if (mProductList1 != null && mProductList1.size() > 0) {
                    ProductInfoBean mPakageInfo = (ProductInfoBean) mProductList1.get(0);
                    String whereClause = "package_code = \"" + mPakageInfo.getPackage_code() + "\"";
                    mAppEngine.updateRow(DeviceTableType.PackageInfo_Table, mProductList1, whereClause, null);
                }
                rowCount1 = -1;
                // An empty course insert returns with only a log line, so the list is not
                // refreshed.
                rowCount1 = mAppEngine.inserIntoDb(DeviceTableType.CourseTable_UPdate, mCourseList1);
                if (rowCount1 <= 0) {
                    logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
                    return;
                }
                rowCount1 = -1;
                rowCount1 = mAppEngine.inserIntoDb(DeviceTableType.PackageCourseMapInfo_Table, mProductCourseList1);
                if (rowCount1 <= 0) {
                    logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
                }
                rowCount1 = -1;
                rowCount1 = mAppEngine.inserIntoDb(DeviceTableType.Category_Table, mCategoryList1);
                if (rowCount1 <= 0) {
                    logError("Inside Category_Table() : not insert in Category_Table.");
                }
                rowCount1 = -1;
                rowCount1 = mAppEngine.inserIntoDb(DeviceTableType.Category_Course_Mapping_Table, mCategoryCourseList1);
                if (rowCount1 <= 0) {
                    logError("Inside Category_Table() : not insert in Category_Table.");
                }
                rowCount1 = -1;
                rowCount1 = mAppEngine.inserIntoDb(DeviceTableType.Category_Package_Mapping_Table, mProductCategoryList1);
                // As in the previous case, an empty category-package list does not count as a
                // failure.
                if (rowCount1 <= 0 && !mProductCategoryList1.isEmpty()) {
                    logError("Inside Category_Table() : not insert in Category_Table.");
                    return;
                }
                new InitializeAddapterTask().execute();
                return;
            default:
                break;
        }
        // Reached by break or by an unmatched code. It closes any progress dialog a request left
        // open.
        progDialogDismiss();
    }

    /**
     * Rewrites the stored fixed-course JSON so that the course matching dldCourseCode carries the
     * given name and description. The stored value is an array of categories, each holding
     * courseArr.courseData. A missing preference skips the write, and any exception is printed and
     * the preference is left unchanged.
     */
    private void Update_Predefine_SP(String mCourseName, String mCourseDesc) {
        try {
            SharedPreferences sp = mContext.getSharedPreferences("MyPreferences", mContext.MODE_PRIVATE);
            String jsonStr = sp.getString("FIX_COURSES", "");
            if (jsonStr != null && jsonStr.length() > 0) {
                JSONArray mCatArray = new JSONArray(jsonStr);
                for (int i = 0; i < mCatArray.length(); i++) {
                    JSONArray mCourseArray = mCatArray.getJSONObject(i).getJSONObject("courseArr").getJSONArray("courseData");
                    for (int j = 0; j < mCourseArray.length(); j++) {
                        JSONObject mCourseObject = mCourseArray.getJSONObject(j);
                        // courseID is compared to dldCourseCode ignoring case, and every match in
                        // every category is changed, not just the first.
                        if (mCourseObject.getString("courseID").equalsIgnoreCase(dldCourseCode)) {
                            mCourseObject.put("name", mCourseName);
                            mCourseObject.put("desc", mCourseDesc);
                        }
                    }

                }


                // The whole array is written back, including entries that did not change, with a
                // synchronous commit.
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("FIX_COURSES", mCatArray.toString());
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Set to true after a successful version-check reply has been applied.
     */
    private boolean isCancelUpdateRequest = false;

    /**
     * Merges a new update list into the list stored under "updates" in the courseUpdate
     * preferences. Chapters stored earlier but missing from a matching new course are appended to
     * it. Courses stored earlier but missing from the new list are appended with action "0". For
     * example, stored course A with chapters c1 and c2, and a new A with only c1, gives a new A
     * with c1 and c2.
     */
    private void update_SharedPref(String updateResp) {

        SharedPreferences mSPreferences = mContext
                .getSharedPreferences("courseUpdate", 0);
        String pre_updates_course = mSPreferences.getString("updates", "");
        boolean isCourseExists = false;
        boolean isChapterExists = false;
        String updates_course = updateResp;
        // With no stored list, the new string is saved as is. Otherwise both are parsed and
        // merged, and any parse error prints the message and leaves the stored value unchanged.
        if (pre_updates_course != null && !pre_updates_course.equals("")) {
            try {
                org.json.JSONArray pre_course_list = new org.json.JSONArray(pre_updates_course);
                org.json.JSONArray new_course_list = new org.json.JSONArray(updates_course);
                for (int i = 0; i < pre_course_list.length(); i++) {
                    JSONObject pre_course = (JSONObject) pre_course_list.get(i);
                    for (int k = 0; k < new_course_list.length(); k++) {
                        JSONObject temp_course = (JSONObject) new_course_list.get(k);
                        // Courses match on edgeId through equals on the raw JSON values, so an id
                        // stored as a number does not match the same id stored as a string.
                        if (temp_course.get("edgeId").equals(pre_course.get("edgeId"))) {
                            isCourseExists = true;
                            org.json.JSONArray pre_chapters = pre_course.getJSONArray("chapters");
                            for (int j = 0; j < pre_chapters.length(); j++) {
                                List<VersionCourseAudro> temp_chapters_list = new ArrayList<>();
                                JSONObject chapter = (JSONObject) pre_chapters.get(j);

                                org.json.JSONArray temp_chapters = temp_course.getJSONArray("chapters");
                                for (int l = 0; l < temp_chapters.length(); l++) {
                                    JSONObject temp_chapter = (JSONObject) temp_chapters.get(l);
                                    if (chapter.get("edgeId").equals(temp_chapter.get("edgeId"))) {
                                        isChapterExists = true;
                                    }
                                }
                                // isChapterExists is reset after each stored chapter, so each one
                                // is judged only against the new course's chapters.
                                if (!isChapterExists) {
                                    temp_chapters.put(chapter);
                                }
                                isChapterExists = false;
                            }
                        }
                    }
                    // A course dropped from the new reply is kept with action "0", which clears
                    // any update flag it had before it is stored again.
                    if (!isCourseExists) {
                        pre_course.put("action", "0");
                        new_course_list.put(pre_course);
                    }
                    isCourseExists = false;
                }


                // The merged new list replaces the stored one.
                SharedPreferences.Editor edit = mSPreferences.edit();
                edit.putString("updates", new_course_list.toString());
                edit.commit();

            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        } else {
            SharedPreferences mSPreferences1 = mContext.getSharedPreferences("courseUpdate", 0);
            SharedPreferences.Editor editor = mSPreferences1.edit();
            editor.putString("updates", updateResp);
            editor.commit();
        }
    }

    /**
     * Builds a non-cancelable dialog from custom_dialog with "Buy Now" and "Buy Later". Buy Now
     * opens the purchase page, and Buy Later dismisses and calls BaseUI's no-button handler. Any
     * exception while building is logged and no dialog appears.
     */
    protected void createCustomDialogforBuy(String tittle, String txt) {
        try {
            String yes = "Buy Now";
            String no = "Buy Later";
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater
                    .inflate(R.layout.custom_dialog, null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .create();
            alertDialog.setView(dialogView);
            alertDialog.setCancelable(false);

            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            TextView dialog_header_tv = (TextView) dialogView
                    .findViewById(R.id.dialog_header_tv);
            dialog_header_tv.setText(tittle);

            TextView dialog_tv = (TextView) dialogView
                    .findViewById(R.id.dialog_tv);
            dialog_tv.setText(txt);

            // The yes button passes the dialog along so that handleCustomDialogforBuy can dismiss
            // it before leaving the app.
            Button yes_btn = (Button) dialogView.findViewById(R.id.yes_btn);
            yes_btn.setText(yes);
            yes_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    handleCustomDialogforBuy(alertDialog);
                }
            });

            Button no_btn = (Button) dialogView.findViewById(R.id.no_btn);
            no_btn.setText(no);
            no_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    handleCustomDialogClickFrNoBtn();
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            logError("Inside createCustomDialog() : Exception " + e);
        }
    }

    /**
     * Dismisses the buy dialog and opens ReleaseConstant.BUY_URL with ACTION_VIEW, so the system
     * picks an app that can show it.
     */
    private void handleCustomDialogforBuy(AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ReleaseConstant.BUY_URL));
        startActivity(browserIntent);
    }


    /**
     * Recomputes chapter actions from local data for chapters the server marked "2". Chapters with
     * any other action keep the server's value. It returns the edited list as a JSON string. Parse
     * errors print and leave the return value as first set.
     */
    private String updateActionasPerChapterStatus(String updates_course) {

        String retStr = "";
        if (updates_course != null && !updates_course.equals("")) {
            try {
                org.json.JSONArray course_list = new org.json.JSONArray(updates_course);
                for (int i = 0; i < course_list.length(); i++) {
                    JSONObject course = (JSONObject) course_list.get(i);

                    org.json.JSONArray chapters = course.getJSONArray("chapters");
                    for (int j = 0; j < chapters.length(); j++) {
                        List<VersionCourseAudro> temp_chapters_list = new ArrayList<>();
                        JSONObject chapter = (JSONObject) chapters.get(j);
                        String action = chapter.get("action").toString();
                        // Only action "2" is checked. The first lookup reads rows for the
                        // chapter's edge id that are cast to ScenarioBean elsewhere.
                        if (action.equals("2")) {
                            String whereClause = "scnEdgeID = \"" + chapter.get("edgeId") + "\"";
                            ArrayList<BaseBean> mScnList = mAppEngine.getInfoList(7, whereClause);
                            if (mScnList != null) {
                                if (mScnList.size() > 0) {
                                    whereClause = "scnEdgeID = \"" + chapter.get("edgeId") + "\"";
                                    ArrayList<BaseBean> mExList = mAppEngine.getInfoList(8, whereClause);
                                    if (mExList != null) {
                                        // Scenario rows that also have exercise rows keep "2".
                                        if (mExList.size() > 0) {
                                            chapter.put("action", "2");
                                        } else {
                                            // Scenario rows without exercises, or with a null
                                            // exercise query, take "1" if the first scenario's own
                                            // action is "1", and "0" otherwise.
                                            ScenarioBean scnBean = (ScenarioBean) mScnList.get(0);
                                            if (scnBean != null && scnBean.getAction().equals("1")) {
                                                chapter.put("action", "1");
                                            } else {
                                                chapter.put("action", "0");
                                            }
                                        }
                                    } else {
                                        ScenarioBean scnBean = (ScenarioBean) mScnList.get(0);
                                        if (scnBean != null && scnBean.getAction().equals("1")) {
                                            chapter.put("action", "1");
                                        } else {
                                            chapter.put("action", "0");
                                        }
                                    }
                                } else {

                                    // No scenario rows: the chapter is looked up in the catalog
                                    // rows. If one is found, the result depends on whether the
                                    // file it names exists.
                                    String whereClause1 = "catContEdgeID = \"" + chapter.get("edgeId") + "\"";
                                    ArrayList<BaseBean> mAssisList = mAppEngine.getInfoList(4, whereClause1);
                                    if (mAssisList != null) {
                                        if (mAssisList.size() > 0) {
                                            CatLogContentBean catBean = (CatLogContentBean) mAssisList.get(0);
                                            String xmlPath = AppConfig.SDCARD_ROOTPATH
                                                    + catBean.getData();
                                            File file = new File(xmlPath);
                                            // The file path is SDCARD_ROOTPATH followed by the
                                            // catalog row's data. An existing file keeps "2", and
                                            // a missing one sets "0".
                                            if (file.exists()) {
                                                chapter.put("action", "2");
                                            } else {
                                                chapter.put("action", "0");
                                            }
                                        } else {
                                            // No catalog row, whether the list is empty or the
                                            // query returned null, sets "1".
                                            chapter.put("action", "1");
                                        }
                                    } else {
                                        chapter.put("action", "1");
                                    }
                                }
                            } else {
                                // A null scenario query takes the same catalog and file path as an
                                // empty one.
                                String whereClause1 = "catContEdgeID = \"" + chapter.get("edgeId") + "\"";
                                ArrayList<BaseBean> mAssisList = mAppEngine.getInfoList(4, whereClause1);
                                if (mAssisList != null) {
                                    if (mAssisList.size() > 0) {
                                        CatLogContentBean catBean = (CatLogContentBean) mAssisList.get(0);
                                        String xmlPath = AppConfig.SDCARD_ROOTPATH
                                                + catBean.getData();
                                        File file = new File(xmlPath);
                                        if (file.exists()) {
                                            chapter.put("action", "2");
                                        } else {
                                            chapter.put("action", "0");
                                        }
                                    } else {
                                        chapter.put("action", "1");
                                    }
                                } else {
                                    chapter.put("action", "1");
                                }
                            }
                        }
                    }
                }
                // The JSONArray was edited in place through each chapter object, so its string
                // form holds every recomputed action.
                retStr = course_list.toString();
                return retStr;
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }

        return retStr;
    }

    /**
     * Writes each entry's version and action into its course row, matched on cEdgeID. The first
     * matching row is read, changed and written back with updateRow under the same clause.
     */
    private void addUpdateActioninDb(List<VersionCourseAudro> course_list) {
        for (int i = 0; i < course_list.size(); i++) {
            VersionCourseAudro course = (VersionCourseAudro) course_list.get(i);
            String action = course.getAction();
            String edgeId = course.getEdgeId();
            String course_whereClouse = "cEdgeID = \"" + edgeId + "\"";
            ArrayList<BaseBean> mCList_update = mAppEngine.getInfoList(2, course_whereClouse);
            CourseBean cb = (CourseBean) mCList_update.get(0);
            // The version string is parsed with Integer.parseInt. A non-numeric value throws
            // NumberFormatException, and in the version-check case that exception is swallowed by
            // its catch.
            cb.setUpdateVersion(Integer.parseInt(course.getVersion()));
            cb.setAction(action);
            ArrayList<BaseBean> mCupList = new ArrayList<>();
            mCupList.add(cb);
            mAppEngine.updateRow(DeviceTableType.CourseTable_UPdate, mCupList, course_whereClouse, null);
            System.out.println("");
        }
    }

    /**
     * This function delete the perticular course from database.
     *
     * @param ccode course code of the course to delete
     */

    private void deleteTableRowOfCourse(String ccode) {
        // Deletes a course's rows from the leaves up: for each catalog entry, its scenarios; for
        // each scenario, its exercises and their conversation, activity, practice and vocabulary
        // rows; then the scenario, its tracking and score rows; then the catalog entry; and
        // finally the course row. Failed deletes are logged and the walk continues. An exception
        // logs and stops at whatever point it reached.
        EngineResponse mEResp = new EngineResponse();
        try {
            if (ccode == null) {
                logError("Inside deleteCourse() : ccode is null.");
                mEResp.respCode = -10001;
                return;
            }
            String whereClause = "data = \"" + ccode.trim() + "\"";

            ArrayList<BaseBean> mCList = mAppEngine.getInfoList(2, whereClause);
            if (mCList != null && mCList.size() > 0) {
                CourseBean mCBean = (CourseBean) mCList.get(0);

                // Before the walk, every catalog row with catType "3" is deleted, not only rows of
                // this course.
                whereClause = "catType = \"" + "3" + "\"";
                boolean assDel = mAppEngine.deleteRow(DeviceTableType.CatLogContentTable, whereClause, null);
                if (!assDel) {
                    logError("Inside deleteCourse() : ASSISMENT data not deleted from CatLogContentTable.");
                }

                whereClause = "catEdgeID = \"" + mCBean.getcEdgeID() + "\"";
                ArrayList<BaseBean> mCCList = mAppEngine.getInfoList(4, whereClause);
                // When the catalog query returns null, it deletes from the course table with the
                // catEdgeID clause and skips the walk.
                if (mCCList == null) {
                    logError("Inside deleteCourse() : CATLOG_LIST is null.");
                    mAppEngine.deleteRow(DeviceTableType.CourseTable_UPdate, whereClause, null);
                } else {
                    int ccSize = mCCList.size();
                    for (int i = 0; i < ccSize; i++) {
                        CatLogContentBean mCCBean = (CatLogContentBean) mCCList.get(i);
                        whereClause = "catContEdgeID = \""
                                + mCCBean.getCatContEdgeID() + "\"";
                        // Scenario rows are read per catalog entry through catContEdgeID. A null
                        // or empty result logs and goes on to delete the catalog entry.
                        ArrayList<BaseBean> mSList = mAppEngine.getInfoList(7, whereClause);
                        if (mSList != null && mSList.size() > 0) {
                            int mSSize = mSList.size();
                            for (int j = 0; j < mSSize; j++) {
                                ScenarioBean mSBean = (ScenarioBean) mSList.get(j);
                                whereClause = "scnEdgeID = \""
                                        + mSBean.getScnEdgeID() + "\"";
                                ArrayList<BaseBean> mExList = mAppEngine.getInfoList(8, whereClause);
                                if (mExList != null && mExList.size() > 0) {
                                    String newargs = null;
                                    String args[] = null;
                                    int exSize = mExList.size();
                                    for (int k = 0; k < exSize; k++) {
                                        ExerciseBean mExBean = (ExerciseBean) mExList.get(k);
                                        if (mExBean != null) {
                                            // An exercise's catType decides which child tables to
                                            // clear: 6 clears the conversation set for that
                                            // exercise, 7 clears activity rows, and 8 goes through
                                            // its practice rows. Other types only delete the
                                            // exercise row itself.
                                            switch (mExBean.getCatType()) {
                                                case 6:
                                                    args = new String[]{mExBean.getExEdgeID()};
                                                    newargs = AppEngine.mDatabase.getNewArguments(args);
                                                    // Text segments are deleted first because their
                                                    // clause selects through QuestionTable and
                                                    // ConversationTable. Questions and answers come
                                                    // next, and the conversation rows last, since the
                                                    // earlier clauses need those rows still present.
                                                    whereClause = "textID in (select textID from QuestionTable where convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
                                                            + newargs + ")))";
                                                    boolean istxtSeg = mAppEngine.deleteRow(
                                                            DeviceTableType.TextSegmentTable, whereClause, args);
                                                    if (!istxtSeg) {
                                                        logError("Inside deleteCourse() : TextSegmentTable data not deleted.");
                                                    }
                                                    whereClause = "convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
                                                            + newargs + "))";
                                                    boolean isQues = mAppEngine.deleteRow(
                                                            DeviceTableType.QuestionTable, whereClause, args);
                                                    if (!isQues) {
                                                        logError("Inside deleteCourse() : QuestionTable data not deleted.");
                                                    }
                                                    whereClause = "convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
                                                            + newargs + "))";
                                                    boolean isAns = mAppEngine.deleteRow(DeviceTableType.AnswerTable,
                                                            whereClause, args);
                                                    if (!isAns) {
                                                        logError("Inside deleteCourse() : AnswerTable data not deleted.");
                                                    }
                                                    whereClause = "pracEdgeID in (" + newargs + ")";
                                                    boolean isConv = mAppEngine.deleteRow(
                                                            DeviceTableType.ConversationTable, whereClause, args);
                                                    if (!isConv) {
                                                        logError("Inside deleteCourse() : ConversationTable data not deleted.");
                                                    }
                                                    break;
                                                case 7:
                                                    // Activity rows are matched with the exercise's edge
                                                    // id in the scnEdgeID column.
                                                    whereClause = "scnEdgeID = \""
                                                            + mExBean.getExEdgeID() + "\"";
                                                    boolean isAct = mAppEngine.deleteRow(DeviceTableType.ActiviyTable,
                                                            whereClause, null);
                                                    if (!isAct) {
                                                        logError("Inside deleteCourse() : ActiviyTable data not deleted.");
                                                    }

                                                    break;
                                                case 8:
                                                    // Practice rows of type 8 get the same four-table
                                                    // conversation delete as exercise type 6. Type 10
                                                    // clears vocabulary rows. Each practice row is then
                                                    // deleted whatever its type.
                                                    whereClause = "exEdgeID = \""
                                                            + mExBean.getExEdgeID() + "\"";
                                                    ArrayList<BaseBean> mPList = mAppEngine.getInfoList(
                                                            10, whereClause);
                                                    if (mPList != null && mPList.size() > 0) {
                                                        int pSize = mPList.size();
                                                        for (int l = 0; l < pSize; l++) {
                                                            PracticeBean mPBean = (PracticeBean) mPList.get(l);
                                                            if (mPBean != null) {
                                                                switch (mPBean.getCatType()) {
                                                                    case 8:
                                                                        args = new String[]{mPBean.getPracEdgeID()};
                                                                        newargs = AppEngine.mDatabase.getNewArguments(args);
                                                                        whereClause = "textID in (select textID from QuestionTable where convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
                                                                                + newargs + ")))";
                                                                        istxtSeg = mAppEngine.deleteRow(
                                                                                DeviceTableType.TextSegmentTable, whereClause,
                                                                                args);
                                                                        if (!istxtSeg) {
                                                                            logError("Inside deleteCourse() : TextSegmentTable data not deleted.");
                                                                        }
                                                                        whereClause = "convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
                                                                                + newargs + "))";
                                                                        isQues = mAppEngine.deleteRow(
                                                                                DeviceTableType.QuestionTable, whereClause,
                                                                                args);
                                                                        if (!isQues) {
                                                                            logError("Inside deleteCourse() : QuestionTable data not deleted.");
                                                                        }
                                                                        whereClause = "convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("
                                                                                + newargs + "))";
                                                                        isAns = mAppEngine.deleteRow(DeviceTableType.AnswerTable,
                                                                                whereClause, args);
                                                                        if (!isAns) {
                                                                            logError("Inside deleteCourse() : AnswerTable data not deleted.");
                                                                        }
                                                                        whereClause = "pracEdgeID in (" + newargs + ")";
                                                                        isConv = mAppEngine.deleteRow(
                                                                                DeviceTableType.ConversationTable, whereClause,
                                                                                args);
                                                                        if (!isConv) {
                                                                            logError("Inside deleteCourse() : ConversationTable data not deleted.");
                                                                        }

                                                                        break;
                                                                    case 10:
                                                                        args = new String[]{mPBean.getPracEdgeID()};
                                                                        whereClause = "edgeID in  ("
                                                                                + newargs + ")";
                                                                        boolean isVb = mAppEngine.deleteRow(
                                                                                DeviceTableType.VocabWordTable, whereClause,
                                                                                args);
                                                                        if (!isVb) {
                                                                            logError("Inside deleteCourse() : VocabularyTable data not deleted.");
                                                                        }
                                                                        break;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            // Runs even when the practice bean is null, since
                                                            // the clause is built after the type switch.
                                                            whereClause = "pracEdgeID = \"" + mPBean.getPracEdgeID() + "\"";
                                                            boolean isP = mAppEngine.deleteRow(
                                                                    DeviceTableType.PracticeTable, whereClause, null);
                                                            if (!isP) {
                                                                logError("Inside deleteCourse() : PracticeTable data not deleted.");
                                                            }
                                                        }
                                                    } else {
                                                        logError("Inside deleteCourse() : mPList is null.");
                                                    }
                                                    break;
                                                default:
                                                    break;

                                            }
                                        }
                                        // The exercise row is deleted after its children, whatever
                                        // its type.
                                        whereClause = "exEdgeID = \""
                                                + mExBean.getExEdgeID() + "\"";
                                        boolean isEx = mAppEngine.deleteRow(DeviceTableType.ExerciseTable, whereClause,
                                                null);
                                        if (!isEx) {
                                            logError("Inside deleteCourse() : ExerciseTable data not deleted.");
                                        }

                                    }
                                } else {
                                    logError("Inside deleteCourse() : mExList is null.");
                                }
                                whereClause = "scnEdgeID = \""
                                        + mSBean.getScnEdgeID() + "\"";
                                boolean isScn = mAppEngine.deleteRow(
                                        DeviceTableType.ScenarioTable_UPdate, whereClause, null);
                                if (!isScn) {
                                    logError("Inside deleteCourse() : ScenarioTable_UPdate data not deleted.");
                                }

                                // Tracking rows are removed only for the active licence key, so
                                // another pack's tracking for the same scenario stays.
                                whereClause = "scenarioID = \""
                                        + mSBean.getScnEdgeID() + "\" AND package_code = \""
                                        + ReleaseConstant.Static_Licence_Key + "\"";
                                boolean isTScn = mAppEngine.deleteRow(DeviceTableType.TrackingTable, whereClause, null);
                                if (!isTScn) {
                                    logError("Inside deleteCourse() : TrackingTable data not deleted.");
                                }

                                whereClause = "scnEdgeID = \""
                                        + mSBean.getScnEdgeID() + "\"";
                                boolean isIR = mAppEngine.deleteRow(DeviceTableType.ScnScoreTable, whereClause, null);
                                if (!isIR) {
                                    logError("Inside deleteCourse() : Chapter Course data not deleted.");
                                }
                            }
                        } else {
                            logError("Inside deleteCourse() : mSList is null.");
                        }
                        // The catalog entry goes after all its scenarios have been processed.
                        whereClause = "catContEdgeID = \""
                                + mCCBean.getCatContEdgeID() + "\"";
                        boolean isCC = mAppEngine.deleteRow(DeviceTableType.CatLogContentTable, whereClause, null);
                        if (!isCC) {
                            logError("Inside deleteCourse() : CatLogContentTable data not deleted.");
                        }

                    }
                    // The course row is deleted last, by cEdgeID, only on the path where the
                    // catalog query returned rows.
                    whereClause = "cEdgeID = \""
                            + mCBean.getcEdgeID() + "\"";
                    boolean isC = mAppEngine.deleteRow(DeviceTableType.CourseTable_UPdate, whereClause, null);
                    if (!isC) {
                        logError("Inside deleteCourse() : CourseTable_UPdate data not deleted.");
                    }
                }
            } else {
                logError("Inside deleteCourse() : mCList is null.");
            }

        } catch (Exception e) {
            logError("Inside deleteCourse() Exception : " + e);
        }
    }

    /**
     * Returns the percentage of a course's chapters that have tracked time under the active
     * licence. Each catalog entry of catType 3 counts as one chapter timed through
     * getAssesmentDuration. Other entries count each of their scenarios, timed through
     * getScnDuration. A chapter with a positive time counts as visited. It returns 0 for a blank
     * id, for no tracked time at all, or when no course preference matches both the id and the
     * licence key.
     */
    public float getCourseCompDuration(String cEdgeId) {
        float retValPerc = 0.0f;
        if (cEdgeId == null || cEdgeId.length() <= 0) {
            logError("Inside getCourseCompDuration() : cEdgeId is null.");
            return retValPerc;
        }

        float totalChapter = 0.0f;
        float visitedChapter = 0.0f;
        float sumScnDuration = 0.0f;

        float temp = 0.0f;
        String s = ReleaseConstant.Static_Licence_Key;

        String whereClause = "catEdgeID = \""
                + cEdgeId + "\"";
        ArrayList<BaseBean> mCCList = mAppEngine.getInfoList(
                4, whereClause);
        if (mCCList != null && mCCList.size() > 0) {

            int ccSize = mCCList.size();
            for (int i = 0; i < ccSize; i++) {
                CatLogContentBean mCCBean = (CatLogContentBean) mCCList
                        .get(i);
                if (mCCBean != null) {
                    // For catType 3 the tracking row is looked up first, and its edge id is then
                    // timed. The chapter counts toward the total even if no tracking row exists.
                    if(mCCBean.getCatType() == 3){
                        whereClause = "edgeID = \"" + mCCBean.getCatContEdgeID() + "\" AND package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";
                        ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.TrackingTable, null, whereClause, null, null, null, null);
                        totalChapter += 1;
                        if (mTList != null && mTList.size() > 0) {
                            TrackingBean mTBean = (TrackingBean) mTList.get(0);
                            temp = getAssesmentDuration(mTBean.getEdgeID());
                            sumScnDuration += temp;
                            if (temp > 0)
                                visitedChapter += 1;
                        }
                    }else {
                        // Other catalog entries count one chapter per non-null scenario row,
                        // whether or not that scenario has tracking.
                        whereClause = "catContEdgeID = \""
                                + mCCBean.getCatContEdgeID() + "\"";
                        ArrayList<BaseBean> mSList = mAppEngine.getInfoList(7,
                                whereClause);
                        if (mSList != null && mSList.size() > 0) {
                            int mSize = mSList.size();
                            for (int j = 0; j < mSize; j++) {
                                ScenarioBean mSBean = (ScenarioBean) mSList.get(j);
                                if (mSBean != null) {
                                    totalChapter += 1;
                                    temp = getScnDuration(mSBean.getScnEdgeID());
                                    sumScnDuration += temp;
                                    if (temp > 0)
                                        visitedChapter += 1;
                                }
                            }
                        }
                    }
                }
            }
        }


        // A sum above zero means at least one chapter was counted, so totalChapter is nonzero by
        // the time of the division below.
        if (sumScnDuration == 0) {
            logError("Inside getCourseCompDuration() : sumScnDuration is zero");
            return retValPerc;
        }

        AppUtility mAUtility = new AppUtility(mContext, mElogger);
        // The result is released only for a course found in the stored course list under the
        // active package. Without that list the method returns 0 even when time was tracked.
        CourseListPref mCListPrefObj = mAUtility.getCourseListPrefObj();
        if (mCListPrefObj == null || mCListPrefObj.getmCPList() == null
                || mCListPrefObj.getmCPList().size() <= 0) {
            logError("Inside getCourseCompDuration() : mCListPrefObj is null.");
            return retValPerc;
        }

        ArrayList<CoursePrefBean> mCLPList = mCListPrefObj.getmCPList();
        int size = mCLPList.size();
        for (int i = 0; i < size; i++) {
            CoursePrefBean mCPrefBean = mCLPList.get(i);
            if (mCPrefBean.getcEdgeId() != null
                    && mCPrefBean.getcEdgeId().equalsIgnoreCase(cEdgeId)) {
                if (mCPrefBean.getPackage_code() != null
                        && mCPrefBean.getPackage_code().equalsIgnoreCase(
                        ReleaseConstant.Static_Licence_Key)) {
                    // For example, 4 chapters with 3 having tracked time give (3 / 4) × 100 =
                    // 75.0. Float division keeps fractions such as 33.33 for 1 of 3.
                    retValPerc = (visitedChapter / totalChapter) * 100;
                    break;
                }
            }
        }
        return retValPerc;
    }

    /**
     * Sums the tracked time of a scenario under the active licence and converts it to minutes. It
     * returns 0 for a blank id or no tracking rows.
     */
    private float getScnDuration(String scnEdgeID) {
        float retVal = 0.0f;
        if (scnEdgeID == null || scnEdgeID.length() <= 0) {
            return retVal;
        }

        String whereClause = "edgeID = \"" + scnEdgeID + "\" AND package_code = \"" + ReleaseConstant.Static_Licence_Key  + "\"";
        ArrayList<BaseBean> mTList = mAppEngine.queryTable(
                DeviceTableType.TrackingTable, null, whereClause, null, null,
                null, null);
        if (mTList != null && mTList.size() > 0) {
            int size = mTList.size();
            for (int i = 0; i < size; i++) {
                TrackingBean mTBean = (TrackingBean) mTList.get(i);
                if (mTBean != null) {
                    long duration = 0;
                    long startDate = mTBean.getStartTime().getLongDate();
                    long endDate = mTBean.getEndTime().getLongDate();
                    // A zero start time makes the end time itself count as the duration. Otherwise
                    // the duration is end minus start, in milliseconds.
                    if (startDate == 0) {
                        duration = endDate;
                    } else {
                        duration = endDate - startDate;
                    }
                    retVal += duration;
                }
            }
            // Dividing by 60000 turns milliseconds into minutes. For example, start 60000 and end
            // 240000 give 180000 ms, which is 3.0.
            retVal = (retVal / (1000 * 60));
        }
        return retVal;
    }

    /**
     * Same calculation as getScnDuration, applied to the catType 3 chapters. It sums the
     * start-to-end spans of the tracking rows under the active licence and returns minutes.
     */
    private float getAssesmentDuration(String assessEdgeID) {
        float retVal = 0.0f;
        if (assessEdgeID == null || assessEdgeID.length() <= 0) {
            return retVal;
        }

        String whereClause = "edgeID = \"" + assessEdgeID + "\" AND package_code = \"" + ReleaseConstant.Static_Licence_Key  + "\"";
        ArrayList<BaseBean> mTList = mAppEngine.queryTable(
                DeviceTableType.TrackingTable, null, whereClause, null, null,
                null, null);
        if (mTList != null && mTList.size() > 0) {
            int size = mTList.size();
            for (int i = 0; i < size; i++) {
                TrackingBean mTBean = (TrackingBean) mTList.get(i);
                if (mTBean != null) {
                    long duration = 0;
                    long startDate = mTBean.getStartTime().getLongDate();
                    long endDate = mTBean.getEndTime().getLongDate();
                    if (startDate == 0) {
                        duration = endDate;
                    } else {
                        duration = endDate - startDate;
                    }
                    retVal += duration;
                }
            }
            retVal = (retVal / (1000 * 60));
        }
        return retVal;
    }

    /**
     * this api check for the course update available or not
     */

    public void checkUpdates() {
        {
            // Builds a version-check request from every course row with a current version above 0,
            // that is, from downloaded courses. The request is sent whenever the course query
            // returns a list, even if no course qualifies and the parameter list is empty. A null
            // query sends nothing.
            ArrayList<BaseBean> mCList = mAppEngine.queryTable(
                    DeviceTableType.CourseTable_UPdate, null,
                    null, null, null, null, null);
            List<VersionCheckCourseReqParam> course_list = new ArrayList<>();
            if (mCList != null) {
                for (int i = 0; i < mCList.size(); i++) {
                    VersionCheckCourseReqParam course = new VersionCheckCourseReqParam();
                    CourseBean cb = (CourseBean) mCList.get(i);
                    if (cb.getCurrentVersion() > 0) {
                        course.setCourse_code(cb.getData());
                        // The version is sent as a string, for example "3" for current version 3.
                        course.setVersion("" + cb.getCurrentVersion());
                        course_list.add(course);
                    }
                }
                AudroCheckVersionReq m_AudroCheckVersionReq = new AudroCheckVersionReq();
                m_AudroCheckVersionReq.setParam(course_list);
                m_AudroCheckVersionReq.setDecree("version");
                // Uses the shared engine token, so a call before a token exists sends whatever
                // AppEngine.token holds at that time.
                m_AudroCheckVersionReq.setToken(AppEngine.token);
                mAppEngine.checkCourseUpdate(m_AudroCheckVersionReq);
                System.out.println(course_list);
            }
        }
    }

    public void updateCourse(String courseCode) {

        // Starts a re-download after the user agrees to update. Like checkCourseCode, it needs the
        // langType preference; without it the state machine goes to state 29.
        SharedPreferences mSPreferences = getSharedPreferences("MyPreferences", 0);
        if (mSPreferences != null
                && mSPreferences.getString("langType", null) != null) {

            String langType = mSPreferences.getString("langType", null);

            // AppConfig is rebuilt with dldCourseCode, while the download uses the courseCode
            // argument. The dialog handler passes dldCourseCode, so both are the same on that
            // path.
            new AppConfig(mContext,
                    AppConfig.LanguageType.valueOf(langType),
                    ReleaseConstant.APP_TYPE, dldCourseCode);

            downloadCourse(courseCode);
        } else {
            mStateMachine.nextState(this,
                    29, true,
                    32);
        }
    }

    public void showPackList(View v) {
        // Shows the stored packs as radio buttons and switches the active licence to the one
        // chosen. Packs that are deactivated, expired, over their device limit or not allowed on
        // this platform show a toast and fall back to the first stored pack. A pack with no course
        // mappings is fetched from the server. Otherwise it becomes the active pack and the list
        // is rebuilt.
        mMenu.close(true);

        LayoutInflater li = LayoutInflater.from(this);
        final View promptView = li.inflate(R.layout.my_package_list, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setView(promptView);
        final RadioGroup group = (RadioGroup) promptView.findViewById(R.id.radioGroup);




            ArrayList<BaseBean> mTList = mAppEngine.queryTable(
                    DeviceTableType.PackageInfo_Table, null, null,
                    null, null, null, null);
            if (mTList != null) {
                // Rows are added in reverse order, so the last stored pack is listed first.
                for (int i = mTList.size() - 1; i >= 0; i--) {
                    ProductInfoBean mPackageCourseBean = (ProductInfoBean) mTList.get(i);

                    String package_code = mPackageCourseBean.getPackage_code();
                    String name = mPackageCourseBean.getProduct_name();

                    RadioButton button = new RadioButton(this);

                    if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp)) {
                        button.setText(package_code);
                    } else {
                        button.setText(package_code + " (" + name + ")");
                    }

                    // The offset of 100 keeps every button id at 100 or more.
                    // getCheckedRadioButtonId returns -1 when nothing is checked, which the submit
                    // handler tests with selectedId >= 0.
                    button.setId(i + 100);
                    button.setTag(mPackageCourseBean);
                    // The pack matching the current licence key starts checked, so submitting
                    // without a change keeps it.
                    if (package_code.equals(ReleaseConstant.Static_Licence_Key)) {
                        button.setChecked(true);
                    }
                    group.addView(button);
                }


            }

            alertDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.SUBMIT),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // The selected button is found through its id, and its tag
                                    // returns the ProductInfoBean attached when the list was
                                    // built.
                                    int selectedId = group.getCheckedRadioButtonId();
                                    if (selectedId >= 0) {
                                        RadioButton button = (RadioButton) promptView.findViewById(selectedId);
                                        ProductInfoBean mPackageCourseBean = (ProductInfoBean) button.getTag();
                                        if (mPackageCourseBean != null) {
                                            String package_code = mPackageCourseBean.getPackage_code();
                                            String whereClause = "package_code = \""
                                                    + package_code + "\"";
                                            ArrayList<BaseBean> mPCList = mAppEngine.queryTable(
                                                    DeviceTableType.PackageCourseMapInfo_Table, null, whereClause,
                                                    null, null, null, null);
                                            ArrayList<BaseBean> mTDemoList = mAppEngine.queryTable(
                                                    DeviceTableType.PackageInfo_Table, null, null,
                                                    null, null, null, null);
                                            // The first stored package is the fallback licence for
                                            // packs that cannot be used. This read assumes the
                                            // table has at least one row, which is true when the
                                            // dialog lists a pack.
                                            ProductInfoBean mDemoProduct = (ProductInfoBean) mTDemoList.get(0);
                                            if (mPackageCourseBean.getIsBlock() == 0) {
                                                // isBlock 0 is checked first, so a blocked pack
                                                // shows the deactivated message even if it is also
                                                // expired or limited.
                                                progDialogShow(getPleaseWaitMsg());
                                                if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                                                    Toast.makeText(getApplicationContext(), "Content deactivated. Please contact administrator.", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(getApplicationContext(), getString(R.string.MENU_DEACTIVTAED_MSG), Toast.LENGTH_LONG).show();
                                                }
                                                ReleaseConstant.Static_Licence_Key = mDemoProduct.getPackage_code();
                                                SharedPreferences mSPreferences = mContext
                                                        .getSharedPreferences("MyPreferences", 0);
                                                SharedPreferences.Editor editor = mSPreferences.edit();
                                                editor.putString("LicenseKey", package_code);
                                                editor.commit();
                                                new InitializeAddapterTask().execute();
                                            } else if (mPackageCourseBean.getDuration_in_days() != null
                                                    && mPackageCourseBean.getDuration_in_days().equals("0")) {
                                                // A duration_in_days of "0" means expired. The
                                                // string is compared, so a null duration skips this
                                                // check.
                                                progDialogShow(getPleaseWaitMsg());
                                                if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                                                    Toast.makeText(getApplicationContext(), "Content expired.", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(getApplicationContext(), getString(R.string.MENU_EXPIRE_MSG), Toast.LENGTH_LONG).show();
                                                }
                                                ReleaseConstant.Static_Licence_Key = mDemoProduct.getPackage_code();
                                                SharedPreferences mSPreferences = mContext
                                                        .getSharedPreferences("MyPreferences", 0);
                                                SharedPreferences.Editor editor = mSPreferences.edit();
                                                editor.putString("LicenseKey", package_code);
                                                editor.commit();
                                                new InitializeAddapterTask().execute();
                                            } else if (mPackageCourseBean.getDevice_status() != null
                                                    && mPackageCourseBean.getDevice_status().equals("0")) {
                                                // device_status "0" shows the device-limit message.
                                                // Rows written by the second package-info reply case
                                                // do not set this field.
                                                progDialogShow(getPleaseWaitMsg());
                                                if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                                                    Toast.makeText(getApplicationContext(), "Device limit exceeded for this Content.", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(getApplicationContext(), getString(R.string.MENU_LIMIT_MSG), Toast.LENGTH_LONG).show();
                                                }
                                                ReleaseConstant.Static_Licence_Key = mDemoProduct.getPackage_code();
                                                SharedPreferences mSPreferences = mContext
                                                        .getSharedPreferences("MyPreferences", 0);
                                                SharedPreferences.Editor editor = mSPreferences.edit();
                                                editor.putString("LicenseKey", package_code);
                                                editor.commit();
                                                new InitializeAddapterTask().execute();
                                            } else if (mPackageCourseBean.getPlatform_status() != null
                                                    && mPackageCourseBean.getPlatform_status().equals("0")) {
                                                // platform_status "0" shows the not-authorised
                                                // message, then the same fallback and refresh as the
                                                // checks above.
                                                progDialogShow(getPleaseWaitMsg());
                                                if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                                                    Toast.makeText(getApplicationContext(), "You are not authorized to access content on this device.", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(getApplicationContext(), getString(R.string.MENU_AUTH_MSG), Toast.LENGTH_LONG).show();
                                                }
                                                ReleaseConstant.Static_Licence_Key = mDemoProduct.getPackage_code();
                                                SharedPreferences mSPreferences = mContext
                                                        .getSharedPreferences("MyPreferences", 0);
                                                SharedPreferences.Editor editor = mSPreferences.edit();
                                                editor.putString("LicenseKey", package_code);
                                                editor.commit();
                                                new InitializeAddapterTask().execute();
                                            } else if (mPCList == null) {
                                                // A pack with no course mappings stored locally is
                                                // requested from the server. The reply then fills
                                                // its courses and mappings, and refreshes the list.
                                                getPackageInfoAPI(package_code);
                                            } else {
                                                // A usable pack with mappings becomes the active
                                                // licence in memory and in the LicenseKey
                                                // preference, then the list is rebuilt in the
                                                // background.
                                                progDialogShow(getPleaseWaitMsg());
                                                ReleaseConstant.Static_Licence_Key = package_code;
                                                SharedPreferences mSPreferences = mContext
                                                        .getSharedPreferences("MyPreferences", 0);
                                                SharedPreferences.Editor editor = mSPreferences.edit();
                                                editor.putString("LicenseKey", package_code);
                                                editor.commit();
                                                new InitializeAddapterTask().execute();
                                            }
                                        } else {
                                            if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                                                createCustomAlert(getString(R.string.APPNAME), "Please select the another content");
                                            } else {
                                                createCustomAlert(getString(R.string.APPNAME), getString(R.string.MENU_MCP_TEXT));
                                            }
                                        }
                                    } else {
                                        if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                                            createCustomAlert(getString(R.string.APPNAME), "Please select the content");
                                        } else {
                                            createCustomAlert(getString(R.string.APPNAME), getString(R.string.MENU_MCP_TEXT));
                                        }
                                    }
                                }

                            }).setNegativeButton(getString(R.string.CANCEL),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();

    }

    public void getPackageInfoAPI(String packageCode) {
        // Requests package details for an already stored pack under the "getpackageinfo" decree.
        // It sends the pack code, app version, the device's ANDROID_ID and the platform, and the
        // progress dialog stays up until the reply is handled.
        progDialogShow(getPleaseWaitMsg());
        AddPackageCodeParam mCourseParam = new AddPackageCodeParam();

        mCourseParam.setPackage_code(packageCode);
        mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
        mCourseParam.setDeviceId(Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
        mCourseParam.setPlatform(ReleaseConstant.PLATFORM);
        AudroAddPAckageCodeReq mAudroValidateReq = new AudroAddPAckageCodeReq();
        mAudroValidateReq.setParam(mCourseParam);
        mAudroValidateReq.setDecree("getpackageinfo");
        mAudroValidateReq.setToken(AppEngine.token);
        mAppEngine.getPackageCodeinfo(mAudroValidateReq);
    }

    public void downloadCourse(String courseCode) {
        // Asks the server whether the course can be downloaded under the active licence, using the
        // "courseCheck" decree. The progress dialog stays up until the reply is handled.
        progDialogShow(getPleaseWaitMsg());
        CourseParam mCourseParam = new CourseParam();
        mCourseParam.setCourse_code(courseCode);
        mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
        mCourseParam.setLicence_key(ReleaseConstant.Static_Licence_Key);
        AudroValidateCourseDldReq mAudroValidateReq = new AudroValidateCourseDldReq();
        mAudroValidateReq.setParam(mCourseParam);
        mAudroValidateReq.setDecree("courseCheck");
        mAudroValidateReq.setToken(AppEngine.token);
        mAppEngine.validateCourseDownload(mAudroValidateReq);
    }

    public void addPackageCodeAPI(String packageCode) {
        // Same parameters as getPackageInfoAPI, but sent through addPackageCode with the
        // "packageinfo" decree. It is used when adding a new pack.
        progDialogShow(getPleaseWaitMsg());
        AddPackageCodeParam mCourseParam = new AddPackageCodeParam();
        mCourseParam.setPackage_code(packageCode);
        mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
        mCourseParam.setDeviceId(Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
        mCourseParam.setPlatform(ReleaseConstant.PLATFORM);
        AudroAddPAckageCodeReq mAudroValidateReq = new AudroAddPAckageCodeReq();
        mAudroValidateReq.setParam(mCourseParam);
        mAudroValidateReq.setDecree("packageinfo");
        mAudroValidateReq.setToken(AppEngine.token);
        mAppEngine.addPackageCode(mAudroValidateReq);
    }


    public void openAboutUs(View v) {
        // Moves to state 35 with false as the third argument, then closes the floating menu.
        mStateMachine.nextState(this, 35, false, 32);

        mMenu.close(true);
    }

    public void openAsses(View v){
        // Opens the assessment screen without closing the floating menu.
        Intent i = new Intent(this,AssismentActivityNative.class);
        startActivity(i);
    }

    public void openResourcePage(View v){
        // Opens the resources screen and then closes the floating menu.
        Intent i = new Intent(this,Activity_Resources.class);
        startActivity(i);
        mMenu.close(true);
    }

    public void openFeedbackForm(View v){
        // Blocks the feedback form only when the shared network object exists and reports no
        // connection. A null network object lets the state change go ahead.
        Network mNetwork = AppEngine.mNetwork;
        if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
            createCustomAlert(getString(R.string.APPNAME),
                    getString(R.string.NW_EMSG));
        } else {
            mStateMachine.nextState(this,36,false,
                    32);
        }
        mMenu.close(true);

    }

    public void addPackageCode(String packageCode) {
        // Checks the preconditions for adding a pack and sends the request. It needs the langType
        // preference (else state 29) and rows from getInfoList(0) (else state 25). AppConfig is
        // rebuilt with the pack code, and a pack already stored shows an alert instead of sending.
        logDebug("Inside addPackageCode()");
        SharedPreferences mSPreferences = getSharedPreferences("MyPreferences",
                0);
        if (mSPreferences != null
                && mSPreferences.getString("langType", null) != null) {
            String langType = mSPreferences.getString("langType", null);
            new AppConfig(mContext,
                    AppConfig.LanguageType.valueOf(langType),
                    ReleaseConstant.APP_TYPE, packageCode);

            ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(
                    0, null);
            if (mUIList != null && mUIList.size() > 0) {
                // The pack code is escaped with sqlEscapeString, as in addCoursePack, so a code
                // containing a quote still gives a valid clause.
                String whereClause = "package_code = "
                        + DatabaseUtils.sqlEscapeString(packageCode);
                ArrayList<BaseBean> mCList = mAppEngine.getInfoList(
                        27, whereClause);

                if (mCList != null && mCList.size() > 0) {
                    if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                        createCustomAlert(getString(R.string.APPNAME), "Content already added");
                    } else {
                        createCustomAlert(getString(R.string.APPNAME), getString(R.string.ALRDY_ADDED_CONTENT));
                    }
                } else {
                    addPackageCodeAPI(packageCode);
                }
            } else {
                mStateMachine.nextState(this, 25,
                        true, 32);
            }
        } else {
            mStateMachine.nextState(this, 29, true,
                    32);
        }

        logDebug("Exit addPackageCode()");

    }

    private void registerTokenonServer(String token) {
        // Sends the push token with platform "2", the device id from ReleaseConstant and the
        // product code of every stored pack, under the "user_device_token" decree.
        FCMParam mfcmParam = new FCMParam();
        mfcmParam.setPlatform("2");
        mfcmParam.setToken_value(token);
        mfcmParam.setDeviceId(ReleaseConstant.DEVICE_ID);
        ArrayList<BaseBean> mTList = mAppEngine.queryTable(
                DeviceTableType.PackageInfo_Table, null, null,
                null, null, null, null);
        ArrayList<String> product_codes = new ArrayList<>();
        if (mTList != null) {
            // Product codes are collected in reverse row order, matching the order shown in
            // showPackList.
            for (int i = mTList.size() - 1; i >= 0; i--) {
                ProductInfoBean mPackageCourseBean = (ProductInfoBean) mTList.get(i);
                String product_code = mPackageCourseBean.getProduct_code();
                product_codes.add(product_code);
            }
        }
        mfcmParam.setProduct_codes(product_codes);
        AudroFCMRegReq fcmTokenReq = new AudroFCMRegReq();
        fcmTokenReq.setToken(AppEngine.token);
        fcmTokenReq.setDecree("user_device_token");
        fcmTokenReq.setParam(mfcmParam);
        mAppEngine.registerFCMTokenReq(fcmTokenReq);
    }

    public void logout(View v) {
        // Shows a non-cancelable logout dialog with a transparent window background and three
        // choices. Yes logs out after a sync, No closes the dialog, and the third button logs out
        // without a sync.
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater
                .inflate(R.layout.custom_dialog_logout, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .create();
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button yes_btn = (Button) dialogView.findViewById(R.id.yes_btn);
        yes_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The dialog is dismissed before the logout work starts, so its own progress
                // dialog is the only one visible.
                clearApplicationData(true);
            }
        });

        Button no_btn = (Button) dialogView.findViewById(R.id.no_btn);
        no_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        Button without_btn = (Button) dialogView.findViewById(R.id.without_btn);
        without_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logs out with doSynch false, so clearApplicationData goes straight to dropping
                // the tables.
                clearApplicationData(false);
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    public void clearApplicationData(boolean doSynch) {

        // Logs the user out. The periodic sync is stopped, every chapter's files are deleted,
        // MyPreferences is cleared except for an English language setting, the server sync runs if
        // asked for and possible, and onSuccessLogout then drops the tables and leaves the screen.
        mLogoutProgress = new ProgressDialog(mContext);
        mLogoutProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mLogoutProgress.setMessage(getString(R.string.PLEASE_WAIT));
        mLogoutProgress.setCancelable(false);
        mLogoutProgress.show();

        // Stops the sync timer and clears its timer and init flag before anything is deleted, so
        // that a sync tick does not run against half-cleared data.
        SyncManger.getInstance(mContext).StopTimer();
        SyncManger.getInstance(mContext).timer = null;
        SyncManger.getInstance(mContext).initFlag = false;

        // Deletes each scenario's chapter folder before the tables are dropped, since the folder
        // path comes from the scenario rows.
        ArrayList<BaseBean> mSList =  mAppEngine.getInfoList(7, null);
        if(mSList!=null&& mSList.size()>0){
            int mSize = mSList.size();
            for (int j = 0; j < mSize; j++) {
                ScenarioBean mSBean = (ScenarioBean) mSList.get(j);
                AppUtility mApputility = new AppUtility(mContext,mElogger);
                String chapterPath = mApputility.getChapterDir(mSBean.getScnEdgeID());
                mApputility.deleteChapter(chapterPath, mSBean.getScnEdgeID(), 0);
            }
        }

        // clear() removes every key, including LicenseKey, langType and FIX_COURSES. The language
        // is saved again straight after, set to English.
        SharedPreferences preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        AppUtility appUtility = new AppUtility(mContext,mElogger);
        appUtility.saveLanguagePreference(AppConfig.LanguageType.English);

        // The sync runs only when a network object exists, reports a connection and the user chose
        // to sync. Otherwise the tables are dropped at once.
        if (AppEngine.mNetwork != null && AppEngine.mNetwork.isNetworkAvailable() && doSynch) {
            AsyncTaskRunner runner = new AsyncTaskRunner();
            runner.execute("yes");

        }
        else{
            onSuccessLogout();
        }
    }

    private void onSuccessLogout(){
        // Drops every table, moves to state 9 and closes the logout progress dialog. When a sync
        // was requested, this runs only after it has finished.
        AppEngine.mDatabase.dropAllTable();
        mStateMachine.nextState(this, 9, true,
                32);
        mLogoutProgress.dismiss();
    }

    /**
     * Runs the server sync off the UI thread during logout and then completes the logout on the UI
     * thread.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        private String resp;

        @Override
        protected String doInBackground(String... params) {
            // syncWithServer runs in the background, before any table is dropped. The empty return
            // only marks completion.
            SyncManger.getInstance(mContext).syncWithServer();
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the UI thread, so the table drop, navigation and dialog
            // dismiss in onSuccessLogout happen after the sync returns.
            onSuccessLogout();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(String... text) {

        }
    }

    /**
     * Rebuilds the course list off the UI thread and then closes the progress dialog. The callers
     * show that dialog before starting the task.
     */
    private class InitializeAddapterTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... urls) {
            // InitializeAdapter queries on this background thread and posts its view updates,
            // which is why it wraps every view call in runOnUiThread.
            InitializeAdapter();
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread after doInBackground returns. The view updates
            // InitializeAdapter posted may still be queued when the dialog closes.
            progDialogDismiss();

        }
    }
}
