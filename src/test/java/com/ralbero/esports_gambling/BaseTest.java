/*
 * Checks the app's network and list plumbing against the server that AppHost starts: OkHttpUtils
 * GET and POST callbacks, and the XRecyclerContentLayout empty view with its page-driven
 * load-more. Callbacks write into a list that the test shares, and each entry records whether the
 * callback ran on the main looper. Every test gets a new host in setUp, and tearDown closes it, so
 * server state never carries from one test to the next.
 */
package com.ralbero.esports_gambling;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.MyApplication;
import com.ralbero.esports_gambling.ui.activity.AboutUsActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The base every screen stands on: requests through OkHttpUtils, and the paged list layout. */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {
    private AppHost host;
    /**
     * Each entry reads "<ran on main looper> <body>" or "<ran on main looper> error <message>".
     * One string then proves both the thread and the outcome, and the tests wait on the list's
     * size instead of on the callbacks themselves.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    /**
     * Both callbacks put the main-looper check first, so a success delivered on the UI thread
     * shows up as "true {...}" and a failure as "true error ...".
     */
    private StringCallback recorder() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                results.add((Looper.myLooper() == Looper.getMainLooper()) + " error " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                results.add((Looper.myLooper() == Looper.getMainLooper()) + " " + response);
            }
        };
    }

    @Test
    public void requestsCarryTheStoredTokenAndAnswerOnTheMainThread() {
        // The response below has to name account demo, so this request is only answered as that
        // user when it carries the session that loginAs left behind.
        host.loginAs("demo");
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/user/getUser").build().execute(recorder());
        assertTrue(host.waitFor(() -> !results.isEmpty(), 5000));
        // startsWith checks two things at once: that the callback ran on the main looper ("true")
        // and that errCode is "0". The first argument prints the whole result if the check fails.
        assertTrue(results.get(0), results.get(0).startsWith("true {\"errCode\":\"0\""));
        assertTrue(results.get(0).contains("\"account\":\"demo\""));
    }

    @Test
    public void httpAndNetworkErrorsReachOnError() throws Exception {
        // A 404 from the app's host still arrives through onError, with the library's status-code
        // message, and never through onResponse.
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/no/such/path").build().execute(recorder());
        int closed;
        // Binding to port 0 returns a free port. The try block then closes the socket, so nothing
        // listens there and the POST below fails when it connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        OkHttpUtils.postString().url("http://127.0.0.1:" + closed + "/x").content("{}").build().execute(recorder());
        // Both requests are asynchronous and can finish in either order. That is why the checks
        // use contains and a count instead of indexes.
        assertTrue(host.waitFor(() -> results.size() == 2, 8000));
        assertTrue(results.toString(), results.contains("true error request failed, response's code is : 404"));
        assertTrue(results.toString(), results.stream().filter(r -> r.startsWith("true error ")).count() == 2);
    }

    @Test
    public void contentLayoutShowsEmptyThenContentAndSetPageEndsLoadMore() {
        // The layout is built with the application context and no window. This lets the empty-view
        // switch be checked by itself, before the layout is attached for the scrolling part.
        XRecyclerContentLayout layout = new XRecyclerContentLayout(MyApplication.getInstance());
        View empty = new View(MyApplication.getInstance());
        layout.emptyView(empty);
        List<String> rows = new ArrayList<>();
        XRecyclerView list = layout.getRecyclerView();
        list.verticalLayoutManager(MyApplication.getInstance());
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        list.setAdapter(adapter);
        List<Integer> loads = new ArrayList<>();
        list.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                loads.add(page);
            }
        });
        // With zero rows the empty view has to be VISIBLE. After 30 rows and a second notify it
        // turns GONE.
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, empty.getVisibility());

        for (int i = 0; i < 30; i++) {
            rows.add("row " + i);
        }
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());

        // setPage(1, 3) marks page 1 of 3 as loaded, so when scrolling reaches the end the list
        // calls onLoadMore(2).
        list.setPage(1, 3);
        // Scrolling needs the list laid out inside a window, so the layout replaces this
        // activity's content.
        host.launch(AboutUsActivity.class).setContentView(layout);
        host.idle();
        list.scrollToPosition(adapter.getItemCount() - 1);
        host.idle();
        assertEquals("[2]", loads.toString());

        // Page 2 of 3 asks for 3. Page 3 of 3 is the last page, so it adds nothing. Scrolling to 0
        // first makes each later scroll to the end count as a fresh arrival, which leaves [2, 3].
        for (int page = 2; page <= 3; page++) {
            list.setPage(page, 3);
            list.scrollToPosition(0);
            host.idle();
            list.scrollToPosition(adapter.getItemCount() - 1);
            host.idle();
        }
        assertEquals("[2, 3]", loads.toString());
    }
}
