/*
 * Robolectric tests of the third bottom tab, where a `MyJobPagerFragment` holds one
 * `MyJobListFragment` per `JobType`. They also cover the job detail, proxy-image and bill screens
 * reached from it, and the push messages that mark jobs. Rows are found by their order-number
 * text, and `ids` turns the laid-out rows of a list into a sorted id list for comparison. Tests
 * move jobs between states with `server.setState`, then refresh a list or return a result code and
 * wait for the lists to follow. Push messages are delivered as JPush broadcasts that the app
 * receives on the main looper.
 */
package com.cymevex.lawyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevex.lawyer.bean.JobType;
import com.cymevex.lawyer.model.imp.DisputeModelImp;
import com.cymevex.lawyer.ui.activity.JobDetailActivity;
import com.cymevex.lawyer.ui.activity.MainActivity;
import com.cymevex.lawyer.ui.activity.ProxyImagesActivity;
import com.cymevex.lawyer.ui.activity.uc.BillListActivity;
import com.cymevex.lawyer.ui.fragment.MyJobListFragment;
import com.cymevex.lawyer.ui.fragment.MyJobPagerFragment;
import com.cymevex.lawyer.utils.Constants;
import com.jude.easyrecyclerview.EasyRecyclerView;
import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import rx.Subscriber;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// A tall screen, so that every row of a list is laid out.
@Config(qualifiers = "w400dp-h1600dp")
public class MyJobsTest extends AppTestCase {

    @Test
    public void listsJobsByStateAndReloadsOnPull() {
        MainActivity main = openMyJobs();
        String all = text(list(main, JobType.ALL).getView());
        for (int id = 20; id <= 24; id++) {
            assertTrue(all, all.contains("订单号：" + id));
        }
        // Only job 22 is waiting to be calculated and only job 23 is waiting for payment.
        assertEquals("[22]", ids(main, JobType.TO_BE_CAL));
        assertEquals("[23]", ids(main, JobType.TO_BE_PAY));
        // Only the `TO_BE_CAL` list is refreshed. The wait shows `TO_BE_PAY` picking up job 22 as
        // well, and the emptied list shows its empty-state text.
        server.setState(22, 6);
        list(main, JobType.TO_BE_CAL).onRefresh();
        await(() -> ids(main, JobType.TO_BE_PAY).equals("[22, 23]"));
        assertTrue(text(list(main, JobType.TO_BE_CAL).getView()).contains("暂无待核算的任务"));
    }

    @Test
    public void pushRaisesTabBadgesAndMarksTheJob() {
        MainActivity main = openMyJobs();
        // A `new_task` push badges tab 1 only. A `job_status` push for job 20 badges tab 2 and
        // marks row 20 alone.
        push("{\"type\":\"new_task\"}");
        assertTrue(badge(main, 1));
        assertFalse(badge(main, 2));
        push("{\"type\":\"job_status\",\"id\":20}");
        assertTrue(badge(main, 2));
        await(() -> row(main, JobType.ALL, 20).findViewById(R.id.v_new_status).isShown());
        assertFalse(row(main, JobType.ALL, 21).findViewById(R.id.v_new_status).isShown());
    }

    @Test
    public void openingAJobShowsItsStateAndClearsItsMark() throws Exception {
        login(LAWYER);
        // The push arrives before the jobs screen opens, yet job 22 shows the mark in both `ALL`
        // and `TO_BE_CAL` once loaded.
        push("{\"type\":\"job_status\",\"id\":22}");
        MainActivity main = openMyJobs();
        assertTrue(badge(main, 2));
        View row = row(main, JobType.ALL, 22);
        assertTrue(row.findViewById(R.id.v_new_status).isShown());
        assertTrue(row(main, JobType.TO_BE_CAL, 22).findViewById(R.id.v_new_status).isShown());
        row.findViewById(R.id.ll_content).performClick();
        // Runs the work the click posted. The row mark and the tab badge are gone at once, and the
        // `TO_BE_CAL` copy clears later.
        ShadowLooper.idleMainLooper();
        assertFalse(row.findViewById(R.id.v_new_status).isShown());
        assertFalse(badge(main, 2));
        JobDetailActivity detail = follow(shadowOf(main).getNextStartedActivity());
        assertTrue(text(detail).contains("待核算"));
        await(() -> !row(main, JobType.TO_BE_CAL, 22).findViewById(R.id.v_new_status).isShown());
    }

    @Test
    public void detailShowsThePanelOfEachState() throws Exception {
        MainActivity main = openMyJobs();
        // Job 21 shows its cancel reason. Job 23 shows 1000 and a repayment of 460, and job 24
        // shows 800 with no repayment line.
        assertTrue(detail(main, 21).contains("用户联系不上"));
        String toBePay = detail(main, 23);
        assertTrue(toBePay, toBePay.contains("1000元") && toBePay.contains("应回款：460元"));
        String completed = detail(main, 24);
        assertTrue(completed, completed.contains("800元") && !completed.contains("应回款"));
    }

    private static String detail(MainActivity main, int id) throws Exception {
        row(main, JobType.ALL, id).findViewById(R.id.ll_content).performClick();
        ShadowLooper.idleMainLooper();
        return text(follow(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void compensationMovesTheJobToRepayment() throws Exception {
        MainActivity main = openMyJobs();
        row(main, JobType.TO_BE_CAL, 22).findViewById(R.id.ll_content).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        JobDetailActivity detail = follow(started);
        type(detail, R.id.et_compensation, "1000");
        // The repayment figure updates as the amount is typed: 1000 gives 370 here, and 299 gives
        // 0 further down.
        assertTrue(text(detail).contains("应回款：370元"));
        click(detail, R.id.tv_submit);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView()).contains("提交成功，请及时支付回款"));
        dialog.dismiss();
        // Dismissing the success dialog finishes the detail with `RESULT_FUND_SUCCESS`. Once that
        // is handed back, job 22 joins job 23 in `TO_BE_PAY`.
        ShadowLooper.idleMainLooper();
        assertEquals(Constants.RESULT_FUND_SUCCESS, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        shadowOf(main).receiveResult(started, Constants.RESULT_FUND_SUCCESS, null);
        await(() -> ids(main, JobType.TO_BE_PAY).equals("[22, 23]"));
        assertEquals(6.0, server.dispute(22).get("lawyer_status"));
        assertEquals(370.0, server.dispute(22).get("rebate_amount"));
        // The server now holds state 6 and a rebate of 370 for job 22, and the bill list shows
        // that order.
        BillListActivity bills = launch(BillListActivity.class);
        await(() -> text(bills).contains("订单号：22"));
    }

    @Test
    public void compensationChecks() throws Exception {
        MainActivity main = openMyJobs();
        row(main, JobType.TO_BE_CAL, 22).findViewById(R.id.ll_content).performClick();
        JobDetailActivity detail = follow(shadowOf(main).getNextStartedActivity());
        click(detail, R.id.tv_submit);
        // An empty amount is refused with a toast.
        assertEquals("请输入商家赔偿金额", toast());
        type(detail, R.id.et_compensation, "3000000000");
        // A ten-digit entry is kept as its first nine digits.
        assertEquals("300000000", ((TextView) detail.findViewById(R.id.et_compensation)).getText().toString());
        type(detail, R.id.et_compensation, "299");
        assertTrue(text(detail).contains("应回款：0元"));
        click(detail, R.id.tv_submit);
        // 299 is below the proxy amount, so a dialog blocks the submit.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("赔偿金额低于代理金额"));
        server.setState(22, 6);
        type(detail, R.id.et_compensation, "1000");
        click(detail, R.id.tv_submit);
        // After the server moves job 22 to state 6, a valid amount is refused by the server and
        // the detail stays open.
        await(() -> "当前任务状态不能提交赔付金额".equals(toast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void proxyImagesReuploadAfterFailedAudit() throws Exception {
        login(LAWYER);
        boolean[] done = new boolean[1];
        // Uploads one proxy image through the model so job 20 already has images before the UI
        // opens.
        new DisputeModelImp().uploadProxy(20, 300, Collections.singletonList(jpeg("a.jpg")), new Subscriber<Object>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onNext(Object o) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
        server.setState(20, 3);
        MainActivity main = openMyJobs();
        ProxyImagesActivity proxy = openProxyImages(main);
        // In state 3 the screen shows the one stored image and hides the edit panel.
        assertEquals(1, ((ViewGroup) proxy.findViewById(R.id.fl_current_images)).getChildCount());
        assertFalse(proxy.findViewById(R.id.ll_edit).isShown());

        server.setState(20, 4);
        list(main, JobType.ALL).onRefresh();
        // State 4 shows as not passed once the list is refreshed, and the images screen then
        // offers the edit panel.
        await(() -> text(row(main, JobType.ALL, 20)).contains("不通过"));
        ProxyImagesActivity failed = openProxyImages(main);
        assertTrue(failed.findViewById(R.id.ll_edit).isShown());
        click(failed, R.id.tv_re_submit);
        assertEquals("请选择委托书图片", toast());
        ViewGroup fresh = (ViewGroup) failed.findViewById(R.id.fl_new_images);
        fresh.getChildAt(0).performClick();
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(jpeg("b.jpg")));
        shadowOf(failed).receiveResult(shadowOf(failed).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, picked));
        // The picked image plus the add tile make two children. Resubmitting sets lawyer status 1
        // on the server, and the row's label changes to match.
        assertEquals(2, fresh.getChildCount());
        click(failed, R.id.tv_re_submit);
        await(() -> "上传成功，请等待审核".equals(toast()));
        assertTrue(failed.isFinishing());
        assertEquals(1.0, server.dispute(20).get("lawyer_status"));
        await(() -> text(row(main, JobType.ALL, 20)).contains("待受理"));
    }

    @Test
    public void deletesAFinishedJobOrShowsTheRefusal() {
        MainActivity main = openMyJobs();
        // Job 24 is moved to state 5, so the delete at its bottom bar is refused and it stays in
        // `COMPLETED`.
        server.setState(24, 5);
        row(main, JobType.COMPLETED, 24).findViewById(R.id.rl_bottom).performClick();
        await(() -> "只能删除已取消或已完成的任务".equals(toast()));
        assertEquals("[24]", ids(main, JobType.COMPLETED));
        row(main, JobType.CANCELED, 21).findViewById(R.id.rl_bottom).performClick();
        // Deleting cancelled job 21 sets its status to 8, and it leaves both `ALL` and `CANCELED`.
        await(() -> "删除成功".equals(toast()));
        assertEquals(8.0, server.dispute(21).get("lawyer_status"));
        await(() -> ids(main, JobType.ALL).equals("[20, 22, 23, 24]") && ids(main, JobType.CANCELED).equals("[]"));
    }

    private MainActivity openMyJobs() {
        login(LAWYER);
        MainActivity main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.menu_item_container)).getChildAt(2).performClick();
        await(() -> ids(main, JobType.ALL).equals("[20, 21, 22, 23, 24]"));
        return main;
    }

    private ProxyImagesActivity openProxyImages(MainActivity main) throws Exception {
        row(main, JobType.ALL, 20).findViewById(R.id.ll_content).performClick();
        JobDetailActivity detail = follow(shadowOf(main).getNextStartedActivity());
        click(detail, R.id.tv_proxy_image);
        return follow(shadowOf(detail).getNextStartedActivity());
    }

    private static void push(String extra) {
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast is addressed to the app's own package, and also carries it as a category,
        // with the JSON in the JPush extra. Idling the main looper runs the receiver before `push`
        // returns.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName());
        intent.addCategory(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    private static boolean badge(MainActivity main, int tab) {
        View item = ((ViewGroup) main.findViewById(R.id.menu_item_container)).getChildAt(tab);
        // The badge is the `iv_msg_status` view inside that tab's menu item, checked for
        // visibility.
        return item.findViewById(R.id.iv_msg_status).isShown();
    }

    private static String jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Fills an 8×8 bitmap with a solid colour and saves it as a JPEG. The returned path is
        // what the model and the picker result expect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private static MyJobListFragment list(MainActivity main, JobType type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyJobPagerFragment) {
                for (Fragment l : f.getChildFragmentManager().getFragments()) {
                    // Every child of the pager fragment is cast to `MyJobListFragment`. If no list
                    // has `type`, an `AssertionError` is thrown.
                    if (((MyJobListFragment) l).getType() == type) {
                        return (MyJobListFragment) l;
                    }
                }
            }
        }
        throw new AssertionError("no list " + type);
    }

    private static RecyclerView rows(MainActivity main, JobType type) {
        return ((EasyRecyclerView) list(main, type).getView().findViewById(R.id.easy_recycle_view)).getRecyclerView();
    }

    private static View row(MainActivity main, JobType type, int id) {
        RecyclerView rv = rows(main, type);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only laid-out rows are searched, which is why the class asks for a tall screen.
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_order_no)).getText().toString().equals("订单号：" + id)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + id + " in " + type);
    }

    /** The order numbers of the shown rows, sorted. */
    private static String ids(MainActivity main, JobType type) {
        RecyclerView rv = rows(main, type);
        ArrayList<Integer> ids = new ArrayList<>();
        // A hidden list yields `[]`. The id is the text after the full-width colon, and sorting
        // makes the result independent of row order.
        for (int i = 0; rv.isShown() && i < rv.getChildCount(); i++) {
            String no = ((TextView) rv.getChildAt(i).findViewById(R.id.tv_order_no)).getText().toString();
            ids.add(Integer.valueOf(no.substring(no.indexOf('：') + 1)));
        }
        Collections.sort(ids);
        return ids.toString();
    }
}
