/*
 * Shows the signed-in user's points history as a paged list with pull-to-refresh and load-more.
 * Each page request runs on a background thread. Its reply comes back through a main-thread
 * handler that first drops replies for pages that are no longer current, then either rebinds the
 * adapter (page 1) or appends rows (later pages). The refresh and load-more callbacks share one
 * page counter: refresh resets it to 1 and load-more advances it before each request. The reply
 * handler compares that counter with the total page count to decide whether more pages can be
 * loaded.
 */
package activity.done_task;

import activity.done_task.adapter.ScoreDetailAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.score_detail.ScoreDetail;
import bean.score_detail.ScoreDetailDataList;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import custom.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

public class ScoreDetailActivity extends BaseActivity {
	private RecyclerView recyclerviewScore;
	private XRefreshView xrefreshviewScore;
	/**
	 * Current 1-based page. Refresh sets it back to 1 and load-more increments it before each
	 * request, and replies are filtered against it.
	 */
	private int mLoadCount_Score = 1;
	/**
	 * Total page count parsed from the latest reply; it stays 0 until a reply carrying it arrives.
	 */
	private int total_page_Score;
	private ScoreDetailAdapter adapterScore;
	private LinearLayoutManager layoutManagerScore;
	private ImageView back;
	/**
	 * Rows of the most recent reply; on page 1 this exact list object becomes the adapter's
	 * backing list.
	 */
	private List<ScoreDetailDataList> scoreDataDataList=new ArrayList<>();
	private List<ScoreDetailDataList> totalScoreDataDataList=new ArrayList<>();
	private TextView score_rule;

	private Context context;
	private LinearLayout status_bar;
	private LinearLayout virtual_keyboard_view;
	private RelativeLayout not_score_data_rel;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_score_detail);
		context=this;
	}
	
	@Override
	public void initView() {
		recyclerviewScore = (RecyclerView) findViewById(R.id.recyclerviewScore);
		xrefreshviewScore = (XRefreshView) findViewById(R.id.xrefreshviewScore);
		back=(ImageView)findViewById(R.id.back);
		status_bar=(LinearLayout) findViewById(R.id.status_bar);
		virtual_keyboard_view=(LinearLayout) findViewById(R.id.virtual_keyboard_view);
		not_score_data_rel=(RelativeLayout)findViewById(R.id.not_score_data_rel);
		score_rule=(TextView)findViewById(R.id.score_rule);
	}
	
	@Override
	public void dealLogicAfterInitView() {
		setStatusBar(status_bar);
		setBottomView(virtual_keyboard_view, context);
		// The first request starts before initWaitPrice builds the adapter. This works because the
		// reply is delivered through a main-thread handler and cannot be handled until this method
		// has returned.
		requestScoreTaskList(mLoadCount_Score);
		initWaitPrice();
		back.setOnClickListener(this);
		score_rule.setOnClickListener(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	public void requestScoreData() {
		adapterScore.setData(scoreDataDataList);
	}


	private void initWaitPrice() {

		adapterScore = new ScoreDetailAdapter(scoreDataDataList, ScoreDetailActivity.this);
		recyclerviewScore.setAdapter(adapterScore);

		adapterScore.setCustomLoadMoreView(new XRefreshViewFooter(context));
		recyclerviewScore.setHasFixedSize(true);
		layoutManagerScore = new LinearLayoutManager(ScoreDetailActivity.this);
		recyclerviewScore.setLayoutManager(layoutManagerScore);
		xrefreshviewScore .setPinnedTime(1000);
		xrefreshviewScore .setPullLoadEnable(true);
		xrefreshviewScore .setMoveForHorizontal(true);
		recyclerviewScore.addItemDecoration(new SpacesItemDecoration(8));
		adapterScore.setOnItemClickListener(new ScoreDetailAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
			}

		});
		xrefreshviewScore.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh(boolean isPullDown) {
				// Refresh clears the load-complete flag so load-more works again after the last
				// page was reached, then reloads from page 1.
				new android.os.Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						xrefreshviewScore.setLoadComplete(false);
						xrefreshviewScore.stopRefresh();
						mLoadCount_Score=1;
						requestScoreTaskList(mLoadCount_Score);
					}
				}, 500);
			}

			@Override
			public void onLoadMore(boolean isSilence) {
				new android.os.Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Advances the page before requesting it; the reply handler appends the
						// rows and then ends or completes loading.
						mLoadCount_Score++;
						requestScoreTaskList(mLoadCount_Score);
					}
				}, 1000);
			}

		});
		requestScoreData();
	}


	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == ConstantUtils.SCORE_LIST) {
				ScoreDetail score = (ScoreDetail) msg.obj;
				if (score==null){
					return;
				}else {
					if (score!=null&&score.getData()!=null){
						if (score.getData().getTotal_page()!=null){
							// Integer.parseInt throws NumberFormatException if the total page text
							// is not a whole number.
							total_page_Score=Integer.parseInt(score.getData().getTotal_page());
						}
						scoreDataDataList=score.getData().getList();
						if (scoreDataDataList==null){
							scoreDataDataList=new ArrayList<>();
						}
						// 第一页：重置列表并重新绑定数据
						if (mLoadCount_Score==1){
							if (scoreDataDataList!=null){
								if (scoreDataDataList.size()>0){
									not_score_data_rel.setVisibility(View.GONE);
								}else {
									not_score_data_rel.setVisibility(View.VISIBLE);
								}
							}
							totalScoreDataDataList.clear();
							// Binds the adapter to this page's list, so rows shown from earlier
							// pages are discarded.
							requestScoreData();
						}
						int tmp=0;
						for (tmp=0;tmp<scoreDataDataList.size();tmp++) {
							totalScoreDataDataList.add(scoreDataDataList.get(tmp));
						}
						if (mLoadCount_Score>1){
							if (scoreDataDataList!=null){
								for (int i=0;i<scoreDataDataList.size();i++) {
									// Later pages are appended one row at a time after the
									// adapter's current last row, so the adapter's list (page 1's
									// list object) grows in place.
									adapterScore.insert(scoreDataDataList.get(i),adapterScore.getAdapterItemCount());
								}
							}
						}

						// With total_page "3", page 3 marks loading complete so the footer stops
						// offering more; pages 1 and 2 only end the load-more spinner.
						if (mLoadCount_Score==total_page_Score){
							xrefreshviewScore.setLoadComplete(true);
						}else {
							xrefreshviewScore.stopLoadMore();
						}
						// A total of 0 also disables further loading, since the page counter
						// starts at 1 and only grows, so it never equals 0.
						if (total_page_Score==0){
							xrefreshviewScore.setLoadComplete(true);
						}
					}
				}
			}
		}
	};

	@Override
	public void onClick(View view) {
		Intent intent=new Intent();
		// Only the back button and the rule link are registered with this listener. Back closes
		// the screen, and the rule link opens ScoreDetailRuleActivity.
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.score_rule:
				intent.setClass(this, ScoreDetailRuleActivity.class);
				startActivity(intent);
				break;
		}
	}
	/** 请求服务数据 start */
	private void requestScoreTaskList(final int page) {
		// Replies for a page that is no longer the current one are dropped.
		final Handler pageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Example: the user loads page 2, then pulls to refresh before it answers. The
				// counter is back at 1, so the page-2 reply (2 ≠ 1) is ignored and cannot append
				// rows to the fresh list.
				if (page == mLoadCount_Score) {
					// Calls handleMessage directly, so the reply is processed immediately on the
					// main thread where pageHandler was created.
					handler.handleMessage(msg);
				}
			}
		};
		// The network call runs off the main thread, passing the login token and requested page;
		// pageHandler belongs to the calling main thread, so replies are handled there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				OkHttpUtil.getInstance().requestScoreTaskList(
						"https://www.app-host.example/api/artisan/point_task/log/version/1.0",
						pageHandler,
						getUser_2().getLogin_token(),
						page
						);
			}
		}).start();
	}
	/** 请求服务数据 end */

}
