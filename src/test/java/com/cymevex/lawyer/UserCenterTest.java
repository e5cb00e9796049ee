/*
 * Robolectric tests for the user center. They cover the header, nickname editing, avatar pick and
 * crop, the report, the balance, top-up through Ping++, withdrawal, balance records and bill
 * payment from the balance or Alipay. The picker, crop and payment screens are replaced by results
 * fed in through receiveResult. The tests then check the server's account and dispute fields along
 * with toasts and screen text. The private helpers at the end open the user-center tab, format
 * strings, fill LeftTextEdit fields, answer and press dialog buttons by label, and write small
 * JPEG files.
 */
package com.cymevex.lawyer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.ui.activity.BillDetailActivity;
import com.cymevex.lawyer.ui.activity.MainActivity;
import com.cymevex.lawyer.ui.activity.WithdrawResultActivity;
import com.cymevex.lawyer.ui.activity.uc.AccountActivity;
import com.cymevex.lawyer.ui.activity.uc.AnalysisActivity;
import com.cymevex.lawyer.ui.activity.uc.BalanceRecordActivity;
import com.cymevex.lawyer.ui.activity.uc.BillListActivity;
import com.cymevex.lawyer.ui.activity.uc.BillRecordActivity;
import com.cymevex.lawyer.ui.activity.uc.LawyerInfoActivity;
import com.cymevex.lawyer.ui.activity.uc.PrepayActivity;
import com.cymevex.lawyer.ui.activity.uc.WithdrawRecordActivity;
import com.cymevex.lawyer.ui.activity.uc.WithdrawalActivity;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.widget.LeftTextEdit;
import com.jude.easyrecyclerview.EasyRecyclerView;
import me.iwf.photopicker.PhotoPickerActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterTest extends AppTestCase {

    @Test
    public void headerShowsNameAndAccount() {
        login(LAWYER);
        MainActivity main = userCenter();
        // The header loads asynchronously. The trailing newline pins the name to the end of its
        // line in the collected text.
        await(() -> text(main).contains("王律师\n"));
        assertTrue(text(main).contains(str(R.string.user_id, LAWYER)));
    }

    @Test
    public void editNickName() throws Exception {
        login(LAWYER);
        MainActivity main = userCenter();
        click(main, R.id.tv_user_name);
        Intent started = shadowOf(main).getNextStartedActivity();
        LawyerInfoActivity info = follow(started);
        await(() -> text(info).contains("王律师"));
        click(info, R.id.lte_nick_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = find(dialog.getWindow().getDecorView(), EditText.class);
        // A lone space counts as empty: the field shows an error and the dialog stays open.
        edit.setText(" ");
        press(dialog, R.string.confirm);
        assertEquals(str(R.string.nickname_can_not_null), edit.getError().toString());
        assertTrue(dialog.isShowing());
        edit.setText("李律师");
        press(dialog, R.string.confirm);
        assertFalse(dialog.isShowing());
        await(() -> str(R.string.update_success).equals(toast()));
        assertEquals("李律师", server.account(LAWYER).get("nick_name"));
        // The info screen reports RESULT_OK, and the test hands that result to main by hand. Main
        // then reloads the header with the new name.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        await(() -> text(main).contains("李律师\n"));
    }

    @Test
    public void changeAvatar() throws Exception {
        cropAvatar(false);
    }

    @Test
    public void avatarCropReturningToARecreatedScreenUploads() throws Exception {
        cropAvatar(true);
    }

    /** Picks and crops a photo, as the picker and the crop screen would; the crop may answer a recreated screen. */
    private void cropAvatar(boolean recreate) throws Exception {
        // The flow is: tap the avatar to open the picker for a result, return one photo path, then
        // answer the crop request the app starts. The test writes a JPEG at the crop's output path
        // and delivers the crop result, which triggers the upload.
        login(LAWYER);
        ActivityController<LawyerInfoActivity> c = Robolectric.buildActivity(LawyerInfoActivity.class).setup();
        // The profile must be loaded before the avatar row is tapped.
        await(() -> text(c.get()).contains("王律师"));
        LawyerInfoActivity info = c.get();
        click(info, R.id.rl_avatar);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = jpeg(new File(info.getCacheDir(), "photo.jpg"));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // The output URI is the one the app chose for the crop, so the file is written where the
        // app will look for it.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(out.getPath()));
        if (recreate) {
            // recreate swaps in a new activity instance, so the crop result goes to c.get(), which
            // is now the new instance. This checks that the upload still works across recreation.
            c.recreate();
            await(() -> text(c.get()).contains("王律师"));
        }
        shadowOf(c.get()).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        await(() -> str(R.string.update_success).equals(toast()));
        // The server stores the uploaded avatar under a /files/ path.
        assertTrue(((String) server.account(LAWYER).get("avatar")).contains("/files/"));
    }

    @Test
    public void headerReadEndingAfterLeavingIsDropped() {
        login(LAWYER);
        // AsyncTask work is collected instead of run, so the activity can be destroyed before any
        // read finishes.
        List<Runnable> reads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(reads::add);
        try {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(Constants.TAB_POSTION, 3)).setup();
            ShadowLooper.idleMainLooper();
            // Confirms the user-center tab started at least one read.
            assertFalse(reads.isEmpty());
            c.pause().stop().destroy();
            for (Runnable read : reads) {
                // The captured reads run only after destroy, and idling delivers their results to
                // the dead screen. The test passes if nothing throws.
                read.run();
            }
            ShadowLooper.idleMainLooper();
        } finally {
            // Restores the normal AsyncTask executor for later tests.
            ShadowPausedAsyncTask.reset();
        }
    }

    @Test
    public void reportShowsCountAndMoney() throws Exception {
        login(LAWYER);
        MainActivity main = userCenter();
        click(main, R.id.tv_uc_report);
        AnalysisActivity report = follow(shadowOf(main).getNextStartedActivity());
        // The seeded data gives 5 cases and 800 in money.
        await(() -> text(report).contains(str(R.string.count_value, 5)));
        assertTrue(text(report).contains(str(R.string.money_value, "800")));
    }

    @Test
    public void balanceAndItsFailure() throws Exception {
        login(LAWYER);
        MainActivity main = userCenter();
        click(main, R.id.tv_uc_account);
        AccountActivity account = follow(shadowOf(main).getNextStartedActivity());
        await(() -> text(account).contains("500.00"));
        // Without a session, a second AccountActivity's balance request fails and shows
        // get_balance_failed.
        SessionManager.getInstance(account).logout();
        launch(AccountActivity.class);
        await(() -> str(R.string.get_balance_failed).equals(toast()));
    }

    @Test
    public void topUpUnpaidThenPaid() throws Exception {
        login(LAWYER);
        AccountActivity account = launch(AccountActivity.class);
        await(() -> text(account).contains("500.00"));
        click(account, R.id.tv_prepay);
        Intent started = shadowOf(account).getNextStartedActivityForResult().intent;
        PrepayActivity prepay = follow(started);
        click(prepay, R.id.tv_prepay);
        assertEquals(str(R.string.prepay_amount_null), toast());
        // A lone "." is also treated as no amount.
        fill(prepay, R.id.let_prepay_money, ".");
        click(prepay, R.id.tv_prepay);
        assertEquals(str(R.string.prepay_amount_null), toast());
        fill(prepay, R.id.let_prepay_money, "100");
        click(prepay, R.id.tv_prepay);
        // The charge comes from the server, so the payment screen starts only after it answers.
        await(() -> shadowOf(prepay).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(prepay).getNextStartedActivityForResult().intent;
        assertEquals(prepay.getPackageName() + ".wxapi.WXPayEntryActivity", pay.getComponent().getClassName());
        // The charge JSON passed to the payment screen carries the id the server just issued.
        assertTrue(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains(server.lastChargeId()));
        // Running the real PaymentActivity with this intent gives the result code and intent that
        // the test passes back. Its error_msg becomes the toast, and the balance stays at 500.
        PaymentActivity billing = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(prepay).receiveResult(pay, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        assertEquals(shadowOf(billing).getResultIntent().getStringExtra("error_msg"), toast());
        assertFalse(prepay.isFinishing());
        assertEquals(500.0, server.account(LAWYER).get("balance"));
        // Once the charge is marked paid and success is delivered, prepay shows an icon toast,
        // returns RESULT_OK and finishes.
        server.markChargePaid(server.lastChargeId());
        shadowOf(prepay).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals(str(R.string.prepaid_success), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(prepay).getResultCode());
        assertTrue(prepay.isFinishing());
        shadowOf(account).receiveResult(started, Activity.RESULT_OK, null);
        // When account gets the result it reloads. Idling for 500 ms lets delayed work run before
        // it shows 500 + 100 = 600.00.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        await(() -> text(account).contains("600.00"));
    }

    @Test
    public void withdrawAllThenRecords() throws Exception {
        login(FREE_LAWYER);
        AccountActivity account = launch(AccountActivity.class);
        // FREE_LAWYER starts with a balance of 1000.
        await(() -> text(account).contains("1000.00"));
        click(account, R.id.tv_to_wechat);
        Intent started = shadowOf(account).getNextStartedActivity();
        WithdrawalActivity withdrawal = follow(started);
        click(withdrawal, R.id.lte_withdrawal_account);
        answer("wx_chen");
        click(withdrawal, R.id.lte_withdrawal_name);
        answer("陈静");
        fill(withdrawal, R.id.lte_withdrawal_money, "1000");
        click(withdrawal, R.id.btn_withdrawal);
        // The full 1000 is withdrawn, so the server balance drops to 0.0.
        answer("123456");
        await(() -> shadowOf(withdrawal).peekNextStartedActivity() != null);
        WithdrawResultActivity result = follow(shadowOf(withdrawal).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(withdrawal).getResultCode());
        assertEquals(0.0, server.account(FREE_LAWYER).get("balance"));
        click(result, R.id.btn_record);
        WithdrawRecordActivity records = follow(shadowOf(result).getNextStartedActivity());
        // The record lists the withdrawal as -1000.0 with the pending status.
        await(() -> text(records).contains("-1000.0\n"));
        assertTrue(text(records).contains(str(R.string.withdraw_pending)));
        shadowOf(account).receiveResult(started, Activity.RESULT_OK, null);
        // contentEquals compares with the CharSequence that getText returns.
        await(() -> "0.00".contentEquals(((TextView) account.findViewById(R.id.tv_valid_money)).getText()));
        click(account, R.id.tv_to_wechat);
        // At zero balance the WeChat button only shows balance_not_enough and opens nothing.
        assertEquals(str(R.string.balance_not_enough), toast());
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void withdrawalChecksAndWrongPayPassword() throws Exception {
        login(FREE_LAWYER);
        // The extras set alipay mode and a limit of 1000 directly, without going through the
        // account screen.
        WithdrawalActivity withdrawal = launch(WithdrawalActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WithdrawalActivity.class).putExtra("mode", "alipay").putExtra("max", 1000f));
        click(withdrawal, R.id.btn_withdrawal);
        // The first submit asks for the missing account through a dialog, which is answered here.
        answer("chen@example.com");
        click(withdrawal, R.id.btn_withdrawal);
        assertEquals("请输入提现金额", toast());
        // The same message is also set as the error of the LeftTextEdit's second child.
        assertEquals("请输入提现金额", ((TextView) ((ViewGroup) withdrawal.findViewById(R.id.lte_withdrawal_money)).getChildAt(1)).getError());
        fill(withdrawal, R.id.lte_withdrawal_money, ".");
        // Toasts are reset so the next identical message is proven to be new, not left over from
        // the earlier click.
        ShadowToast.reset();
        click(withdrawal, R.id.btn_withdrawal);
        assertEquals("请输入提现金额", toast());
        fill(withdrawal, R.id.lte_withdrawal_money, "1000.5");
        click(withdrawal, R.id.btn_withdrawal);
        // 1000.5 is above the 1000 limit, so it is refused before any request.
        assertEquals(str(R.string.balance_not_enough), toast());
        fill(withdrawal, R.id.lte_withdrawal_money, "100");
        click(withdrawal, R.id.btn_withdrawal);
        answer("654321");
        // A wrong pay password brings the server's failure toast. No result screen starts and the
        // balance stays at 1000.
        await(() -> "支付密码错误".equals(toast()));
        assertNull(shadowOf(withdrawal).getNextStartedActivity());
        assertEquals(1000.0, server.account(FREE_LAWYER).get("balance"));
    }

    @Test
    public void balanceRecords() throws Exception {
        login(LAWYER);
        AccountActivity account = launch(AccountActivity.class);
        shadowOf(account).clickMenuItem(R.id.account_info);
        BalanceRecordActivity records = follow(shadowOf(account).getNextStartedActivity());
        // The records show +850.0 income and -350.0 for the payment of order 24.
        await(() -> text(records).contains("+850.0\n"));
        assertTrue(text(records).contains("支付账单\n" + str(R.string.order_no, 24)));
        assertTrue(text(records).contains("-350.0\n"));
    }

    @Test
    public void payBillFromBalance() throws Exception {
        login(LAWYER);
        MainActivity main = userCenter();
        click(main, R.id.tv_uc_bill);
        BillListActivity bills = follow(shadowOf(main).getNextStartedActivity());
        await(() -> text(bills).contains("好运电器"));
        // Only unpaid bills are listed, so the second merchant's bill is absent.
        assertFalse(text(bills).contains("湘味酒楼"));
        ((EasyRecyclerView) bills.findViewById(R.id.easy_recycle_view)).getRecyclerView().getChildAt(0).performClick();
        // Idling lets the item click's posted work start the detail screen before the intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(bills).getNextStartedActivity();
        BillDetailActivity detail = follow(started);
        assertTrue(text(detail).contains(str(R.string.money_value, "460")));
        click(detail, R.id.tv_submit);
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(str(R.string.bill_pay_success)));
        // Paying 460 from 500 leaves 40. The lawyer status moves to 7, read back as a double.
        assertEquals(7.0, server.dispute(23).get("lawyer_status"));
        assertEquals(40.0, server.account(LAWYER).get("balance"));
        press(ShadowDialog.getLatestDialog(), R.string.i_know);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        // Following the same intent again builds a second detail screen for the bill that is
        // already paid. Submitting there gets the server's already-paid message.
        BillDetailActivity again = follow(started);
        click(again, R.id.tv_submit);
        await(() -> "该账单已支付".equals(toast()));
        shadowOf(bills).receiveResult(started, Activity.RESULT_OK, null);
        // Given the result, the list reloads and shows no_bill because no unpaid bill remains.
        await(() -> text(bills).contains(str(R.string.no_bill)));
    }

    @Test
    public void payBillByAlipayUnpaidThenPaid() throws Exception {
        login(LAWYER);
        BillListActivity bills = launch(BillListActivity.class);
        await(() -> text(bills).contains("好运电器"));
        ((EasyRecyclerView) bills.findViewById(R.id.easy_recycle_view)).getRecyclerView().getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        BillDetailActivity detail = follow(shadowOf(bills).getNextStartedActivityForResult().intent);
        // Alipay is chosen first, so submitting requests a charge instead of paying from the
        // balance.
        click(detail, R.id.tv_prepay_alipay);
        click(detail, R.id.tv_submit);
        await(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(detail).getNextStartedActivityForResult().intent;
        PaymentActivity billing = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(detail).receiveResult(pay, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        assertEquals(shadowOf(billing).getResultIntent().getStringExtra("error_msg"), toast());
        // A failed payment leaves the status at 6. Only after the charge is marked paid and
        // success is delivered does it reach 7, and the balance stays 500.
        assertEquals(6.0, server.dispute(23).get("lawyer_status"));
        server.markChargePaid(server.lastChargeId());
        shadowOf(detail).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(str(R.string.bill_pay_success)));
        assertEquals(7.0, server.dispute(23).get("lawyer_status"));
        assertEquals(500.0, server.account(LAWYER).get("balance"));
    }

    @Test
    public void paidBills() throws Exception {
        login(LAWYER);
        BillListActivity bills = launch(BillListActivity.class);
        shadowOf(bills).clickMenuItem(R.id.action_record);
        BillRecordActivity record = follow(shadowOf(bills).getNextStartedActivity());
        // The record lists paid order 24 with 350, and not the unpaid order 23.
        await(() -> text(record).contains(str(R.string.order_no, 24)));
        assertTrue(text(record).contains("350\n"));
        assertFalse(text(record).contains(str(R.string.order_no, 23)));
    }

    private MainActivity userCenter() {
        // Tab position 3 opens MainActivity on the user-center tab.
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(Constants.TAB_POSTION, 3));
    }

    private static String str(int id, Object... args) {
        // Formats through the application's resources, so it works without an activity.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static void fill(Activity a, int id, String text) {
        ((LeftTextEdit) a.findViewById(id)).setText(text);
    }

    /** Types into the latest dialog's field and confirms it (the pay password dialog submits by itself). */
    private static void answer(String text) {
        // Whether to press is decided after setText, because a dialog that closes itself on input
        // is no longer showing by then. Idling lets the resulting work run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        if (dialog.isShowing()) {
            press(dialog, R.string.confirm);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void press(Dialog dialog, int textId) {
        // Only shown TextViews whose text exactly equals the label count. The first one in tree
        // order is clicked, and the test fails if none matches.
        View root = dialog.getWindow().getDecorView();
        for (TextView tv : all(root, TextView.class, new ArrayList<>())) {
            if (tv.isShown() && str(textId).contentEquals(tv.getText())) {
                tv.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no button " + str(textId));
    }

    private static <T extends View> T find(View v, Class<T> c) {
        // Returns the first match in pre-order and throws IndexOutOfBoundsException when there is
        // none.
        return all(v, c, new ArrayList<>()).get(0);
    }

    private static <T extends View> ArrayList<T> all(View v, Class<T> c, ArrayList<T> out) {
        // Pre-order walk: a parent is added before its children, and all matches collect into out,
        // which is also returned.
        if (c.isInstance(v)) {
            out.add(c.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), c, out);
            }
        }
        return out;
    }

    private static File jpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 16×16 JPEG at quality 90, overwriting the file, so the code reading
            // the picked or cropped image gets a valid picture.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
