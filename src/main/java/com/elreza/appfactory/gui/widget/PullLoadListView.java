/*
 * A ListView with a pull-down header for refreshing and a pull-up footer for loading more, both
 * driven by its own onTouchEvent. Moves while the first row is visible grow the header's visible
 * height; moves while the last row is visible raise the footer's bottom margin. On release, a pull
 * past the threshold calls onRefresh or onLoadMore on the PullRefreshListener, and a shared
 * Scroller animates the part named by scrollBack back in computeScroll. Callers end each operation
 * with stopRefresh or stopLoadMore.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 下拉刷新、上拉加载更多的ListView（头部XListViewHeader，底部XListViewFooter）
 */
public class PullLoadListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Last raw Y of the current gesture; -1 means no position is held yet.
	 */
	private float lastY = -1;
	// 回弹
	private Scroller scroller;
	// 使用者的滚动监听
	private OnScrollListener scrollListener;
	private PullRefreshListener refreshListener;

	// 头部
	private XListViewHeader headerView;
	private RelativeLayout headerContent;
	private TextView headerTimeView;
	/**
	 * Height of the header content, measured after the first layout; until then it stays 0, so any
	 * visible header counts as past the threshold.
	 */
	private int headerHeight;
	private boolean pullRefreshEnable = true;
	/**
	 * True from a release that starts a refresh until stopRefresh.
	 */
	private boolean pullRefreshing = false;

	// 底部
	private XListViewFooter footerView;
	private boolean pullLoadEnable;
	/**
	 * True from startLoadMore until stopLoadMore or until loading is enabled again.
	 */
	private boolean pullLoading;
	/**
	 * Prevents the footer from being added twice when setAdapter is called again.
	 */
	private boolean footerAdded = false;

	/**
	 * Item count last reported to onScroll, used to tell whether the last row is visible.
	 */
	private int totalItemCount;

	// 回弹的是头部还是底部
	private int scrollBack;
	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;

	/**
	 * Spring-back duration in milliseconds.
	 */
	private final static int SCROLL_DURATION = 400;
	// 上拉超过此距离时松开加载更多
	private final static int PULL_LOAD_MORE_DELTA = 50;
	// 拖动阻尼
	private final static float OFFSET_RADIO = 1.8f;

	public PullLoadListView(Context context) {
		super(context);
		initView(context);
	}

	public PullLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullLoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Called from every constructor, so everything the touch handling uses exists before any event
	 * arrives.
	 */
	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The super call registers the list as its own listener; the overridden
		// setOnScrollListener only stores the caller's listener, which onScroll and
		// onScrollStateChanged forward to.
		super.setOnScrollListener(this);

		headerView = new XListViewHeader(context);
		headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);

		// The footer is created here but attached only when an adapter is set.
		footerView = new XListViewFooter(context);

		// 取得头部内容高度
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				headerHeight = headerContent.getHeight();
				// The listener removes itself after its first run, so the header height is
				// measured once.
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});
	}

	/**
	 * The footer is added before super.setAdapter, so it is already in place when the list takes
	 * the adapter.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，且在最后
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 是否可下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!pullRefreshEnable) {
			// The header keeps its slot but its content is hidden; dragging can still stretch the
			// header, but no refresh starts.
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 是否可加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (!pullLoadEnable) {
			footerView.hideContent();
			footerView.setOnClickListener(null);
		} else {
			// Enabling clears any load still marked as running and returns the footer to state 0.
			pullLoading = false;
			footerView.showContent();
			footerView.setState(0);
			// 点击底部也加载更多
			footerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void stopRefresh() {
		// Does nothing unless a refresh is running; otherwise clears the flag and animates the
		// header shut.
		if (pullRefreshing) {
			pullRefreshing = false;
			resetHeaderHeight();
		}
	}

	/**
	 * 加载更多结束
	 */
	public void stopLoadMore() {
		// Does nothing unless a load is running; it only clears the flag and returns the footer to
		// state 0, without animating it.
		if (pullLoading) {
			pullLoading = false;
			footerView.setState(0);
		}
	}

	/**
	 * 设置上次刷新时间
	 */
	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}

	public void setXListViewListener(PullRefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * Grows or shrinks the header by delta px. Unless refreshing, its state becomes 1 once the
	 * visible height exceeds headerHeight and 0 otherwise. setSelection(0) pins the list to the
	 * top so the growing header stays in view.
	 */
	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if (pullRefreshEnable && !pullRefreshing) {
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		// 每次都滚到顶部
		setSelection(0);
	}

	/**
	 * Animates the header back after a release or when a refresh ends. A hidden header needs
	 * nothing; while refreshing it settles at headerHeight, otherwise at 0. For example,
	 * refreshing at 150 px with headerHeight 100 scrolls by -50 over 400 ms, while at 80 px it
	 * stays put.
	 */
	private void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// 正在刷新且头部未完全显示时不动
		if (pullRefreshing && height <= headerHeight) {
			return;
		}
		int finalHeight = 0;
		// 正在刷新时回到头部内容高度
		if (pullRefreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		scrollBack = SCROLLBACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	/**
	 * Adds delta to the footer's bottom margin; unless loading is off or already running, the
	 * footer goes to state 1 past PULL_LOAD_MORE_DELTA and to state 0 otherwise.
	 */
	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnable && !pullLoading) {
			if (height > PULL_LOAD_MORE_DELTA) {
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(height);
	}

	/**
	 * Animates a raised footer margin back to 0; a margin at 0 or below is left alone.
	 */
	private void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLLBACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	/**
	 * Marks loading as running, sets the footer to state 2 and calls onLoadMore; reached by a long
	 * enough release or by a tap on the footer.
	 */
	private void startLoadMore() {
		pullLoading = true;
		footerView.setState(2);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Gives a start point when a gesture reaches here without an ACTION_DOWN.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Dragging is divided by OFFSET_RADIO, so a 90 px finger move changes the header or
			// footer by 50 px. The header takes priority when the first row is visible; the footer
			// is used only when the last row is visible and it is already raised or the finger
			// moves up.
			if (getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// 第一项显示时，头部已显示或向下拉
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// 最后一项显示时，底部已拉起或向上拉
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// UP, CANCEL and any other action end the drag: the start point is cleared, and at either
		// end of the list a pull past its threshold triggers a refresh or a load before that part
		// springs back.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// 松开时头部超过内容高度则刷新
				if (pullRefreshEnable && !pullRefreshing && headerView.getVisiableHeight() > headerHeight) {
					pullRefreshing = true;
					headerView.setState(2);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// 松开时底部拉起超过距离则加载更多
				if (pullLoadEnable && !pullLoading && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// Passing the event on keeps normal list scrolling working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame writes its current value into the header height or
		// footer margin chosen by scrollBack and asks for another frame.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLLBACK_HEADER) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Records the count so onTouchEvent can tell when the last row is visible, then forwards the
	 * call.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 记录总数，判断是否滚到底部
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
