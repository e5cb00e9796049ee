/*
 * Exercises the app's model and presenter layers against the `server` inherited from
 * `AppTestCase`, with no screen involved. Model methods deliver results to an rx `Subscriber`, so
 * `get` hands each call a subscriber that keeps the single result or error and waits for it.
 * Presenters get a dynamic-proxy view from `view`, which records calls in the shared `seen` map;
 * `seen(String)` waits for a call and then takes its record out. Between calls the tests change
 * what the server answers with `server.setState` and `server.stop`, and flag jobs through
 * `MsgManager`.
 */
package com.cymevex.lawyer;

import com.cymevex.api.PageHttpResult;
import com.cymevex.lawyer.api.ApiManager;
import com.cymevex.lawyer.bean.BalanceRecordBean;
import com.cymevex.lawyer.bean.BillBean;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.bean.JobType;
import com.cymevex.lawyer.helper.MsgManager;
import com.cymevex.lawyer.helper.PreferenceManager;
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.model.imp.AccountModelImp;
import com.cymevex.lawyer.model.imp.DisputeModelImp;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.lawyer.mvp.JobPagerContact;
import com.cymevex.lawyer.presenter.JobPagerPresenter;
import com.cymevex.lawyer.presenter.LoginPresenter;
import com.cymevex.mvp.LoginContact;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DataLayerTest extends AppTestCase {
    /**
     * Maps a view method name to the last argument of its first unconsumed call. JUnit builds a
     * new instance for each test method, so the map starts empty in every test.
     */
    private final Map<String, Object> seen = new HashMap<>();

    @Test
    public void billsSplitIntoUnpaidAndPaid() {
        login(LAWYER);
        AccountModelImp m = new AccountModelImp();
        // For this lawyer the unpaid list holds only bill 1 and the paid record holds only bill 2.
        List<BillBean> unpaid = get(m::getMyBill);
        List<BillBean> paid = get(m::getBillRecord);
        assertEquals(1, unpaid.size());
        assertEquals(1, unpaid.get(0).getId());
        assertEquals(1, paid.size());
        assertEquals(2, paid.get(0).getId());
    }

    @Test
    public void balanceRecordsDropPendingAndWithdrawRecordsKeepOnlyWithdrawals() {
        login(LAWYER);
        get(s -> new UserModelImp().setPayword(PASSWD, s));
        AccountModelImp m = new AccountModelImp();
        get(s -> m.cashOut(PASSWD, 100f, "{}", s));
        List<BalanceRecordBean> balance = get(m::getBalanceRecord);
        List<BalanceRecordBean> withdraw = get(m::getWithdrawRecord);
        List<String> types = new ArrayList<>();
        for (BalanceRecordBean b : balance) {
            types.add(b.getType());
        }
        // The pending withdrawal is left out of the balance list, which keeps `pay` then `deposit`
        // in order, while the withdraw list holds only that pending record.
        assertEquals(Arrays.asList("pay", "deposit"), types);
        assertEquals(1, withdraw.size());
        assertEquals("withdraw", withdraw.get(0).getType());
        assertEquals("pending", withdraw.get(0).getStatus());
    }

    @Test
    public void taskListPagesByTenFromThePaginationUrl() {
        login(LAWYER);
        DisputeModelImp m = new DisputeModelImp();
        // A null page asks for the first page. The pagination's page value ("2") is the next page
        // to request, and it is passed back unchanged.
        PageHttpResult<List<DisputeData>> first = get(s -> m.getTaskList("time", 0, 0, null, s));
        assertEquals(10, first.getData().size());
        assertEquals("2", first.getPagination().getPage());
        PageHttpResult<List<DisputeData>> second = get(s -> m.getTaskList("time", 0, 0, first.getPagination().getPage(), s));
        // Eleven tasks in pages of ten: page 2 holds only task 11 and page 3 is empty.
        assertEquals(Collections.singletonList(11), ids(second.getData()));
        PageHttpResult<List<DisputeData>> past = get(s -> m.getTaskList("time", 0, 0, "3", s));
        assertTrue(past.getData().isEmpty());
    }

    @Test
    public void allJobsAreBucketedByStateWithNewStatusFirst() {
        login(LAWYER);
        DisputeModelImp m = new DisputeModelImp();
        Map<JobType, List<DisputeData>> jobs = get(m::getAllJob);
        assertEquals(Arrays.asList(20, 21, 22, 23, 24), ids(jobs.get(JobType.ALL)));
        assertEquals(Collections.singletonList(21), ids(jobs.get(JobType.CANCELED)));
        assertEquals(Collections.singletonList(22), ids(jobs.get(JobType.TO_BE_CAL)));
        assertEquals(Collections.singletonList(23), ids(jobs.get(JobType.TO_BE_PAY)));
        assertEquals(Collections.singletonList(24), ids(jobs.get(JobType.COMPLETED)));
        assertTrue(jobs.get(JobType.ACCEPTED).isEmpty());
        // Job 21 moves to state 8 and leaves both `ALL` and `CANCELED`. Job 22 moves to state 3
        // and goes from `TO_BE_CAL` to `ACCEPTED`. Job 20 moves to state 4 and stays in `ALL`.
        server.setState(20, 4);
        server.setState(21, 8);
        server.setState(22, 3);
        MsgManager.getInstance(App.getContext()).newJobStatus(24);
        jobs = get(m::getAllJob);
        // Job 24 was marked with a new status, so it is sorted ahead of the others and carries
        // `isHasNewStatus`.
        assertEquals(Arrays.asList(24, 20, 22, 23), ids(jobs.get(JobType.ALL)));
        assertTrue(jobs.get(JobType.ALL).get(0).isHasNewStatus());
        assertEquals(Collections.singletonList(22), ids(jobs.get(JobType.ACCEPTED)));
        assertTrue(jobs.get(JobType.CANCELED).isEmpty());
        assertTrue(jobs.get(JobType.TO_BE_CAL).isEmpty());
    }

    @Test
    public void failuresReachTheViewAsReadableText() {
        LoginPresenter p = new LoginPresenter();
        p.attachView(view(LoginContact.View.class));
        // A wrong password yields the server's error text on `failed`. Once the server is stopped,
        // a correct password yields the network-failure text instead.
        p.login(LAWYER, "654321");
        assertEquals("手机号或密码错误", seen("failed"));
        server.stop();
        p.login(LAWYER, PASSWD);
        assertEquals("网络连接失败，请检查网络", seen("failed"));
    }

    @Test
    public void sessionSurvivesRestartUntilLogout() throws Exception {
        login(LAWYER);
        // Clears every field whose type is its own class, which must be static for `set(null, …)`
        // to work. This drops the in-memory singletons as a process restart would, so the login
        // seen next must come from what these classes keep elsewhere.
        for (Class<?> c : new Class<?>[]{SessionManager.class, MsgManager.class, PreferenceManager.class, ApiManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        JobPagerPresenter p = new JobPagerPresenter();
        p.attachView(view(JobPagerContact.View.class));
        p.getAllJob();
        // All five jobs, 20 to 24, reach `showJob`. After `logout` the same presenter call fails
        // with the login-required text.
        assertEquals(5, ((List<?>) seen("showJob")).size());
        SessionManager.getInstance(App.getContext()).logout();
        p.getAllJob();
        assertEquals("请先登录", seen("failed"));
    }

    /**
     * Keeps list order and does not sort, so callers can assert on order.
     */
    private static List<Integer> ids(List<DisputeData> list) {
        List<Integer> ids = new ArrayList<>();
        for (DisputeData d : list) {
            ids.add(d.getId());
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(Consumer<Subscriber<T>> call) {
        Object[] box = new Object[1];
        call.accept(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                box[0] = e;
            }

            @Override
            public void onNext(T t) {
                box[0] = t;
            }
        });
        await(() -> box[0] != null);
        if (box[0] instanceof Throwable) {
            throw new AssertionError((Throwable) box[0]);
        }
        return (T) box[0];
    }

    /** A view that records the first argument of each first call, by method name. */
    private <V> V view(Class<V> c) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c},
                (proxy, method, args) -> {
                    // `putIfAbsent` keeps the first call's argument until `seen(String)` removes
                    // it. Returning null suits the void view methods used here.
                    seen.putIfAbsent(method.getName(), args[args.length - 1]);
                    return null;
                }));
    }

    private Object seen(String method) {
        // Removing the entry lets a later call of the same method be recorded and asserted
        // separately.
        await(() -> seen.containsKey(method));
        return seen.remove(method);
    }
}
