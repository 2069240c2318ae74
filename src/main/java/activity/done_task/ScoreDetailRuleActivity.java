/*
 * Fetches the points rules once when the screen opens and shows them in a list. The request runs
 * on a background thread and posts its reply to a main-thread handler, which hands the rule list
 * to the adapter. The back button closes the screen.
 */
package activity.done_task;

import activity.done_task.adapter.ScoreRuleAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import bean.score_rule.ScoreRule;
import bean.score_rule.ScoreRuleData;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.util.ArrayList;
import java.util.List;

import net.ConstantUtils;
import net.OkHttpUtil;

public class ScoreDetailRuleActivity extends BaseActivity {
	private ListView rule_listview;
	private ScoreRuleAdapter ruleAdapter;
	private List<ScoreRuleData> scoreRuleDataListView = new ArrayList<>();
	private ImageView back;
	private Context context;
	private LinearLayout status_bar;
	private LinearLayout virtual_keyboard_view;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_score_rule);
		context=this;
	}
	
	@Override
	public void initView() {
		status_bar=(LinearLayout) findViewById(R.id.status_bar);
		back=(ImageView)findViewById(R.id.back);
		rule_listview=(ListView)findViewById(R.id.rule_listview);
		virtual_keyboard_view=(LinearLayout) findViewById(R.id.virtual_keyboard_view);
	}
	
	@Override
	public void dealLogicAfterInitView() {
		
		// The request starts before the adapter exists. The reply is handled on the main thread
		// only after this method returns, by which time ruleAdapter is set.
		scoreRule();
		setStatusBar(status_bar);
		setBottomView(virtual_keyboard_view, context);
		ruleAdapter = new ScoreRuleAdapter(context);
		rule_listview.setAdapter(ruleAdapter);
		back.setOnClickListener(this);
	}
	
	@Override
	public void dealLogicBeforeInitView() {
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages with any other code are ignored, and a null body or missing data leaves the
			// current rules in place.
			if (msg.what == ConstantUtils.SCORE_RULE) {
				ScoreRule score = (ScoreRule) msg.obj;
				if (score==null){
					return;
				}else {
					if (score!=null&&score.getData()!=null){
						scoreRuleDataListView=score.getData();
						ruleAdapter.setData(scoreRuleDataListView);
					}
				}
			}
		}
	};
	/** 请求服务数据 start */
	private void scoreRule() {
		// Runs the request on a new thread with the login token. handler was created with this
		// activity on the main thread and delivers the reply there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				OkHttpUtil.getInstance().scoreRule(
						"https://www.app-host.example/api/artisan/point_task/rule/version/1.0",
						handler,
						getUser_2().getLogin_token()
						);
			}
		}).start();
	}

	/** 请求服务数据 end */
}
