/*
 * Robolectric tests of `MainActivity`'s home tab (pager page 0) and task centre tab (page 1), and
 * of the screens opened from them. The pager's fragments are found by the tag
 * `FragmentPagerAdapter` gives them. Task-centre rows are read per sort order through that
 * fragment's inner pager. Each screen a click starts is taken from the shadow's next started
 * intent and opened with `follow`. Replies such as cancel or take-job results are handed back with
 * `receiveResult`, as if the started screen had returned. Results stored on the server are checked
 * through `server.dispute(id)`, whose numeric fields compare as `Double`.
 */
package com.cymevex.lawyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevex.lawyer.ui.activity.ConsumerInfoActivity;
import com.cymevex.lawyer.ui.activity.JobContentActivity;
import com.cymevex.lawyer.ui.activity.MainActivity;
import com.cymevex.lawyer.ui.activity.ReasonActivity;
import com.cymevex.lawyer.ui.activity.TaskDetailActivity;
import com.cymevex.lawyer.ui.activity.UploadProxyActivity;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.ui.activity.MapActivity;
import com.cymevex.widget.LeftTextEdit;
import com.jude.easyrecyclerview.EasyRecyclerView;
import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeTaskTest extends AppTestCase {

    @Test
    public void homeShowsCurrentJobOrNoTaskPanel() {
        login(LAWYER);
        MainActivity main = launch(MainActivity.class);
        // `LAWYER` has a current job, so home shows the customer's name and phone. A fresh
        // `MainActivity` for `FREE_LAWYER` shows the no-task panel instead.
        await(() -> text(home(main)).contains("张先生"));
        assertTrue(text(home(main)).contains("13700000001"));
        login(FREE_LAWYER);
        MainActivity free = launch(MainActivity.class);
        await(() -> text(home(free)).contains("当前没有进行中的任务"));
        assertFalse(text(home(free)).contains("张先生"));
    }

    @Test
    public void meetingPlaceIsAskedForOrShownOnMap() throws Exception {
        MainActivity main = homeWithJob();
        // Asking for the meeting place only raises a toast. The map itself is reached from the
        // task detail's merchant block, and it shows the stored address with coordinates to four
        // decimals.
        home(main).findViewById(R.id.tv_see_location).performClick();
        await(() -> "已通知用户发送见面位置".equals(toast()));
        Activity detail = follow(openTask(main, 0));
        click(detail, R.id.ll_merchant_msg);
        Activity map = follow(shadowOf(detail).getNextStartedActivity());
        assertTrue(map instanceof MapActivity);
        assertTrue(text(map).contains("地址：深圳市福田区深南大道1001号"));
        assertTrue(text(map).contains("纬度：22.5431  经度：114.0579"));
    }

    @Test
    public void userProfileAndJobContentOpenFromHome() throws Exception {
        MainActivity main = homeWithJob();
        // The avatar opens the customer's profile and the task-detail link opens the job content.
        // Each test checks the text that the started screen shows.
        home(main).findViewById(R.id.sdv_user_avatar).performClick();
        Activity user = follow(shadowOf(main).getNextStartedActivity());
        assertTrue(user instanceof ConsumerInfoActivity);
        String shown = text(user);
        assertTrue(shown, shown.contains("张先生") && shown.contains("13700000001") && shown.contains("广东 深圳"));
        home(main).findViewById(R.id.tv_task_detail).performClick();
        Activity content = follow(shadowOf(main).getNextStartedActivity());
        assertTrue(content instanceof JobContentActivity);
        shown = text(content);
        assertTrue(shown, shown.contains("老街茶餐厅") && shown.contains("深圳市福田区福华路18号") && shown.contains("1500"));
    }

    @Test
    public void cancelCurrentJobWithReason() throws Exception {
        MainActivity main = homeWithJob();
        TextView remind = (TextView) home(main).findViewById(R.id.tv_remind_message);
        Spanned s = (Spanned) remind.getText();
        // The cancel link is a `ClickableSpan` inside the remind message's text, so the first
        // span's `onClick` is called directly with that `TextView`.
        s.getSpans(0, s.length(), ClickableSpan.class)[0].onClick(remind);
        Intent started = shadowOf(main).getNextStartedActivity();
        ReasonActivity reason = follow(started);
        click(reason, R.id.btn_submit);
        // Submitting with an empty reason only toasts the hint and leaves the screen open.
        assertEquals(reason.getString(R.string.reason_hint), toast());
        assertFalse(reason.isFinishing());
        type(reason, R.id.edt_reason, "时间冲突");
        click(reason, R.id.btn_submit);
        await(reason::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reason).getResultCode());
        // Passing `RESULT_OK` back makes home reload and show the no-task panel. The server then
        // holds lawyer status 2 and the typed reason for job 20.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        await(() -> text(home(main)).contains("当前没有进行中的任务"));
        assertEquals(2.0, server.dispute(20).get("lawyer_status"));
        assertEquals("时间冲突", server.dispute(20).get("lawyer_cancel_reason"));
    }

    @Test
    public void taskCentreLoadsPagesInEachSortOrder() {
        // A fixed location is set before the task centre loads. The distance tab below is asserted
        // against metre and kilometre labels.
        App.setLAT(22.54);
        App.setLNG(114.056);
        login(FREE_LAWYER);
        MainActivity main = launch(MainActivity.class);
        tab(main, 1);
        RecyclerView time = rows(main, 0);
        // The first page holds ten rows. Scrolling to position 9, the last row, loads the next
        // page, which adds the eleventh task.
        await(() -> time.getAdapter().getItemCount() == 10);
        assertTrue(text(time).startsWith("张先生\n好味道餐厅"));
        time.scrollToPosition(9);
        await(() -> time.getAdapter().getItemCount() == 11);
        // The first child of the `psts` strip holds the sort tabs. Child 1 selects distance and
        // child 2 selects amount, matching the page index `rows` takes.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) taskCentre(main).findViewById(R.id.psts)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        RecyclerView distance = rows(main, 1);
        await(() -> distance.getAdapter().getItemCount() == 10);
        String near = text(distance);
        // `(?s)` lets `.*` cross line breaks. The nearest row comes first at a few hundred metres,
        // and a later row is at five hundred-odd metres.
        assertTrue(near, near.matches("(?s)张先生\n好味道餐厅\n.*\n3\\d\\dm\n.*阳光旅行社\n.*\n5\\d\\dm\n.*"));
        distance.scrollToPosition(2);
        // Position 2 is scrolled into layout so that its kilometre label appears in the row text.
        await(() -> text(distance).contains("\n3.4km\n"));
        tabs.getChildAt(2).performClick();
        RecyclerView amount = rows(main, 2);
        await(() -> amount.getAdapter().getItemCount() == 10);
        String shown = text(amount);
        // The amount-sorted list starts with a different customer. The 4000 row comes before the
        // named row, which comes before the 3500 row, so amounts run from high to low.
        assertTrue(shown, shown.startsWith("李女士\n启明培训中心") && shown.indexOf("4000") < shown.indexOf("阳光旅行社")
                && shown.indexOf("阳光旅行社") < shown.indexOf("3500"));
    }

    @Test
    public void takeTaskShowsItOnHome() throws Exception {
        login(FREE_LAWYER);
        MainActivity main = launch(MainActivity.class);
        await(() -> text(home(main)).contains("当前没有进行中的任务"));
        // `FREE_LAWYER` opens the first time-sorted task and takes it. Tapping `i_know` on the
        // success dialog finishes the detail with `RESULT_TAKE_JOB`. Once that code is handed
        // back, home shows the job and the pager returns to page 0.
        Intent started = openTask(main, 0);
        TaskDetailActivity detail = follow(started);
        click(detail, R.id.tv_access_task);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView()).contains(detail.getString(R.string.get_task_success)));
        clickText(dialog.getWindow().getDecorView(), detail.getString(R.string.i_know));
        await(detail::isFinishing);
        assertEquals(Constants.RESULT_TAKE_JOB, shadowOf(detail).getResultCode());
        shadowOf(main).receiveResult(started, Constants.RESULT_TAKE_JOB, null);
        await(() -> text(home(main)).contains("13700000001"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.tab_pager)).getCurrentItem());
        // Job 1 now has lawyer id 2 on the server.
        assertEquals(2.0, server.dispute(1).get("lawyer_id"));
    }

    @Test
    public void takeTaskWithCurrentJobShowsFailure() throws Exception {
        MainActivity main = homeWithJob();
        TaskDetailActivity detail = follow(openTask(main, 0));
        click(detail, R.id.tv_access_task);
        // `LAWYER` already has job 20, so taking another task is refused with a toast. The detail
        // stays open and job 1 keeps lawyer status 0.
        await(() -> "您还有未完成的任务".equals(toast()));
        assertFalse(detail.isFinishing());
        assertEquals(0.0, server.dispute(1).get("lawyer_status"));
    }

    @Test
    public void uploadProxyImagesAndFee() throws Exception {
        MainActivity main = homeWithJob();
        home(main).findViewById(R.id.tv_upload_entrustment).performClick();
        UploadProxyActivity upload = follow(shadowOf(main).getNextStartedActivity());
        pick(upload, "a.jpg", "b.jpg");
        ((LeftTextEdit) upload.findViewById(R.id.let_money_amount)).setText("300");
        click(upload, R.id.tv_submit);
        await(() -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(upload.getString(R.string.upload_proxy_success_msg)));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), upload.getString(R.string.i_know));
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        assertTrue(upload.isFinishing());
        // The amount and both picked images are stored on job 20.
        assertEquals(300.0, server.dispute(20).get("proxy_amount"));
        assertNotNull(server.dispute(20).get("proxy_pic1"));
        assertNotNull(server.dispute(20).get("proxy_pic2"));
    }

    @Test
    public void uploadProxyChecksMoneyAndImages() throws Exception {
        MainActivity main = homeWithJob();
        home(main).findViewById(R.id.tv_upload_entrustment).performClick();
        UploadProxyActivity upload = follow(shadowOf(main).getNextStartedActivity());
        // The checks run in order: an empty amount, then 299, which is below the 300 accepted
        // above, then a missing image.
        click(upload, R.id.tv_submit);
        assertEquals(upload.getString(R.string.no_proxy_money), toast());
        LeftTextEdit money = (LeftTextEdit) upload.findViewById(R.id.let_money_amount);
        money.setText("299");
        click(upload, R.id.tv_submit);
        assertEquals(upload.getString(R.string.money_not_enough), toast());
        money.setText("300");
        click(upload, R.id.tv_submit);
        assertEquals(upload.getString(R.string.no_proxy_image), toast());
        // A ten-digit amount is kept as its first nine digits, and the image check still follows.
        money.setText("3000000000");
        // Clears recorded toasts so that `toast()` reflects only this click, whose message matches
        // the previous one.
        ShadowToast.reset();
        click(upload, R.id.tv_submit);
        assertEquals(upload.getString(R.string.no_proxy_image), toast());
        assertEquals("300000000", money.getValue());
        pick(upload, "c.jpg");
        ViewGroup images = (ViewGroup) upload.findViewById(R.id.fl_new_images);
        // After one pick, child 0 is the picked image and the add tile follows it. Deleting from
        // the gallery dialog leaves only the add tile, so submit still reports no image and
        // nothing is uploaded.
        images.getChildAt(0).performClick();
        Dialog gallery = ShadowDialog.getLatestDialog();
        clickText(gallery.getWindow().getDecorView(), "删除");
        assertEquals(1, images.getChildCount());
        ShadowToast.reset();
        click(upload, R.id.tv_submit);
        assertEquals(upload.getString(R.string.no_proxy_image), toast());
        assertNull(server.dispute(20).get("proxy_pic1"));
    }

    /**
     * Logs in `LAWYER`, whose current job puts the customer's name on home, and waits for it to
     * load.
     */
    private MainActivity homeWithJob() {
        login(LAWYER);
        MainActivity main = launch(MainActivity.class);
        await(() -> text(home(main)).contains("张先生"));
        return main;
    }

    private static View home(MainActivity main) {
        // `FragmentPagerAdapter` tags each fragment `android:switcher:<pager id>:<position>`.
        // Position 0 is home and position 1 is the task centre.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":0").getView();
    }

    private static View taskCentre(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":1").getView();
    }

    /**
     * Index `i` follows the bottom menu container: 0 is home and 1 is the task centre.
     */
    private static void tab(MainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.menu_item_container)).getChildAt(i).performClick();
    }

    private static RecyclerView rows(MainActivity main, int sort) {
        ViewPager pager = (ViewPager) taskCentre(main).findViewById(R.id.pager);
        // `sort` indexes the task-centre pages as the tests use them: 0 is time, 1 is distance and
        // 2 is amount.
        View list = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(sort).getView();
        return ((EasyRecyclerView) list.findViewById(R.id.easy_recycle_view)).getRecyclerView();
    }

    /** Opens the task centre and clicks a row; returns the detail screen's intent. */
    private static Intent openTask(MainActivity main, int row) {
        tab(main, 1);
        RecyclerView rows = rows(main, 0);
        // `getChildAt` counts laid-out rows, so the wait is for row `row` to be laid out, not
        // merely loaded.
        await(() -> rows.getChildCount() > row);
        rows.getChildAt(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the add tile and answers the picker with new image files, as the picker would. */
    private static void pick(UploadProxyActivity upload, String... names) throws Exception {
        ViewGroup images = (ViewGroup) upload.findViewById(R.id.fl_new_images);
        // The add tile is always the last child, whether or not images are already shown.
        images.getChildAt(images.getChildCount() - 1).performClick();
        Intent picker = shadowOf(upload).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Writes a real 40×30 JPEG so each returned path points to a decodable image file.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            paths.add(f.getAbsolutePath());
        }
        // Returns the paths under `KEY_SELECTED_PHOTOS` with `RESULT_OK`, the shape the picker's
        // own result has.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, paths));
    }

    private static void clickText(View root, String label) {
        // Compares the whole text and keeps walking every child, so each matching `TextView` under
        // `root` gets clicked.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }
}
