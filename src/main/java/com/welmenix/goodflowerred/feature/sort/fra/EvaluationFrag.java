/*
 * Shows one item's reviews in a paged list whose header switches between all reviews (type "0")
 * and reviews with photos (type "1"). initView reads the id and the two counts from the arguments,
 * builds the header and a hidden empty view, then posts refresh so page 1 is requested after
 * initView returns. getCommentList and noCommentList apply each answer to the adapter, using
 * curState (page requested) and curPage (page last loaded), so load-more asks for curPage + 1.
 * Header counts are later replaced by EvaluateEvent values, either posted on EventBus between
 * onAttach and onDestroy or stored by setData and shown in onResume.
 */
package com.welmenix.goodflowerred.feature.sort.fra;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmenix.goodflowerred.EvaluateEvent;
import com.welmenix.goodflowerred.R;
import com.welmenix.goodflowerred.base.BaseFragment;
import com.welmenix.goodflowerred.entity.response.EvaluateResponse;
import com.welmenix.goodflowerred.feature.sort.ada.EvaluateAdapter;
import com.welmenix.goodflowerred.feature.sort.contract.CommentContract;
import com.welmenix.goodflowerred.feature.sort.model.CommentlModel;
import com.welmenix.goodflowerred.feature.sort.presenter.CommentPresenter;
import com.welmenix.goodflowerred.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class EvaluationFrag extends BaseFragment<CommentPresenter, CommentlModel> implements CommentContract.view, EvaluateAdapter.onClickListener {

  @BindView(R.id.recycleview)
  RecyclerView mRecycleview;
  private EvaluateAdapter mEvaluateAdapter;
  private String id;
  /**
   * Filter sent with every request: "0" while the all tab is selected, "1" while the photo tab is;
   * only the header clicks change it.
   */
  private String type = "0";
  private TextView mTvAllEvaluateNum;
  private TextView mTvPicEvaluateNum;
  private TextView mTvAllEvaluateTitle;
  private TextView mTvPicEvaluateTitle;
  private LinearLayout mllAllEvaluate;
  private LinearLayout mllPicEvaluate;
  private List<EvaluateResponse.DataEntity.ListEntity> mListEntities;
  /**
   * Page of the latest request: refresh sets it to 1 and load-more to curPage + 1; the callbacks
   * read it to tell page 1 from later pages.
   */
  private int curState;
  /**
   * Last page whose answer arrived; getCommentList copies curState into it, and a failure leaves
   * it unchanged except on page 1.
   */
  private int curPage;
  /**
   * Page size; an answer with fewer items than this is taken as the last page.
   */
  private int limit = 10;
  private View empty;

  /**
   * Counts written into the header on each onResume; setData replaces it.
   */
  public EvaluateEvent mEvaluateEvent = new EvaluateEvent();

  @Override
  protected void initEvent() {
    // Each tab click does nothing when its tab is already selected, so a repeat tap does not
    // reload; otherwise it swaps the colours, flips type and reloads from page 1.
    mllPicEvaluate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if ("0".equals(type)) {
          mTvAllEvaluateNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.textBlack));
          mTvAllEvaluateTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.textBlack));
          mTvPicEvaluateNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
          mTvPicEvaluateTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
          type = "1";
          refresh();
        }
      }
    });

    mllAllEvaluate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if ("1".equals(type)) {
          mTvAllEvaluateNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
          mTvAllEvaluateTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
          mTvPicEvaluateNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.textBlack));
          mTvPicEvaluateTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.textBlack));
          type = "0";
          refresh();
        }
      }
    });

    mEvaluateAdapter.setOnLoadMoreListener(
      new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
          // Example: after page 2 has loaded, curPage is 2, so this requests page 3 with limit
          // "10" and the current type.
          curState = curPage + 1;
          mPresenter.getCommentList(id, String.valueOf(curState), String.valueOf(limit), type);
        }
      }, mRecycleview);

  }

  @Override
  public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fra_goods_evaluate;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Ends the registration made in onAttach, so the bus stops delivering events to this fragment.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread because it writes to the header TextViews.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvaluateEvent(EvaluateEvent event) {
    mTvAllEvaluateNum.setText(StringUtils.getValue(event.getAllNumber()));
    mTvPicEvaluateNum.setText(StringUtils.getValue(event.getImgNumber()));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Overwrites the counts that initView read from the arguments with those in mEvaluateEvent,
    // each time the fragment resumes.
    mTvAllEvaluateNum.setText(StringUtils.getValue(mEvaluateEvent.getAllNumber()));
    mTvPicEvaluateNum.setText(StringUtils.getValue(mEvaluateEvent.getImgNumber()));
  }

  /**
   * Only stores the event; the header shows it on the next onResume.
   */
  public void setData(EvaluateEvent mEvaluateEvent) {
    this.mEvaluateEvent = mEvaluateEvent;
  }

  @Override
  protected void initView() {
    Bundle bundle = getArguments();
    // The arguments must be set; a null bundle throws here.
    id = bundle.getString("id");
    mListEntities = new ArrayList<>();
    mEvaluateAdapter = new EvaluateAdapter(mListEntities);

    View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_evaluate, null, false);
    empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_evaluate_empty, null, false);
    // Hidden so an empty list does not show the empty layout before the first answer.
    empty.setVisibility(View.GONE);
    mllAllEvaluate = headView.findViewById(R.id.ll_all_evaluate);
    mllPicEvaluate = headView.findViewById(R.id.ll_pic_evaluate);
    mTvAllEvaluateNum = headView.findViewById(R.id.tv_all_evaluate_num);
    mTvPicEvaluateNum = headView.findViewById(R.id.tv_pic_evaluate_num);
    mTvAllEvaluateTitle = headView.findViewById(R.id.tv_all_evaluate_tltle);
    mTvPicEvaluateTitle = headView.findViewById(R.id.tv_pic_evaluate_tltle);
    // Starting colours mark the all tab as selected, matching type "0".
    mTvAllEvaluateNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    mTvAllEvaluateTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    mTvPicEvaluateNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.textBlack));
    mTvPicEvaluateTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.textBlack));
    mTvAllEvaluateNum.setText(String.valueOf(bundle.getInt("allComment")));
    mTvPicEvaluateNum.setText(String.valueOf(bundle.getInt("imgComment")));

    mEvaluateAdapter.setEmptyView(empty);
    mEvaluateAdapter.addHeaderView(headView);

    mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecycleview.setAdapter(mEvaluateAdapter);

    mEvaluateAdapter.setOnClickListener(this);

    // Posting queues the first request on the view's message queue instead of running it inside
    // initView.
    mRecycleview.post(new Runnable() {
      @Override
      public void run() {
        refresh();
      }
    });
  }


  public void refresh() {
    curState = 1;
    // Load-more stays off while page 1 is pending, so scrolling cannot request page 2 before page
    // 1 arrives.
    mEvaluateAdapter.setEnableLoadMore(false);
    mPresenter.getCommentList(id, String.valueOf(curState), String.valueOf(limit), type);
  }

  @Override
  public void getCommentList(EvaluateResponse evaluateResponse) {
    // the empty view stays hidden until the first response arrives
    if (empty.getVisibility() == View.GONE) {
      empty.setVisibility(View.VISIBLE);
    }
    // Records the page just answered, which the next load-more adds 1 to.
    curPage = curState;
    if (curState == 1) {
      if (evaluateResponse.getData() == null) {
        // No data on page 1 clears the list, which leaves the empty view showing, and stops
        // further paging.
        mEvaluateAdapter.setNewData(null);
        mEvaluateAdapter.loadMoreEnd(true);
      } else {
        mEvaluateAdapter.setNewData(evaluateResponse.getData().getList());
        // Example with limit 10: a first page of 7 items ends paging; a first page of 10 turns
        // load-more on, so reaching the end asks for page 2.
        if (evaluateResponse.getData().getList().size() < limit) {
          mEvaluateAdapter.loadMoreEnd(true);
        } else {
          mEvaluateAdapter.setEnableLoadMore(true);
        }
      }
    } else {
      // A later page with no data or fewer than 10 items ends paging, after appending whatever
      // items it has.
      if (evaluateResponse.getData() == null || evaluateResponse.getData().getList().size() < limit) {
        if (evaluateResponse.getData() != null) {
          mEvaluateAdapter.addData(evaluateResponse.getData().getList());
        }
        mEvaluateAdapter.loadMoreEnd(true);
      } else {
        mEvaluateAdapter.addData(evaluateResponse.getData().getList());
        // A full later page lets the next scroll to the end request the following page.
        mEvaluateAdapter.loadMoreComplete();
      }
    }
  }

  @Override
  public void noCommentList(@NotNull String msg) {
    // A failure also reveals the empty view, as a success does.
    if (empty.getVisibility() == View.GONE) {
      empty.setVisibility(View.VISIBLE);
    }
    // A page-1 failure turns load-more back on in its failure state. A later page shows that state
    // too, and its retry requests the same page again.
    if (curState == 1) {
      mEvaluateAdapter.setEnableLoadMore(true);
      // The list on screen may be the other tab's: its retry asks for page 1, whose answer
      // replaces it.
      curPage = 0;
    }
    mEvaluateAdapter.loadMoreFail();
  }

  @Override
  public void showLoading(String msg) {
    startProgressDialog();
  }

  @Override
  public void stopLoading() {
    stopProgressDialog();
  }

  @Override
  public void showErrorTip(String msg) {
    // Shows msg as a short toast.
    showShortToast(msg);
  }

  /**
   * photoIndex is passed on as the photo shown first.
   */
  @Override
  public void clickListener(int position, int photoIndex) {
    // position counts the header view, hence the offset
    PhotoPreview.builder()
      .setPhotos(mEvaluateAdapter.getData().get(position - 1).getPhoto())
      .setCurrentItem(photoIndex)
      .setShowDeleteButton(false)
      .start(getActivity(), this);
  }
}
