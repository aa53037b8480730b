/*
 * Shows one item's reviews in a paged list whose header switches between all reviews (type "0")
 * and reviews with photos (type "1"). initView registers on EventBus, reads the id and counts from
 * the arguments, builds the header and a hidden empty view, then posts refresh to request page 1.
 * getCommentList and noCommentList apply each answer to the adapter, with curState as the page
 * requested and curPage as the page last loaded, so load-more asks for curPage + 1. After setup,
 * header counts change only through EvaluateEvent posts on the bus.
 */
package com.welmenix.goodflowerred.feature.sort.fra;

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
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class EvaluationsFrag extends BaseFragment<CommentPresenter, CommentlModel> implements CommentContract.view, EvaluateAdapter.onClickListener {

  @BindView(R.id.recycleview)
  RecyclerView mRecycleview;
  private EvaluateAdapter mEvaluateAdapter;
  private String id;
  /**
   * Filter sent with every request: "0" for the all tab, "1" for the photo tab; only the header
   * clicks change it.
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
   * Page of the latest request: 1 after refresh, curPage + 1 after load-more; the callbacks use it
   * to tell page 1 from later pages.
   */
  private int curState;
  /**
   * Last page whose answer arrived; it stays unchanged when a request fails.
   */
  private int curPage;
  /**
   * Page size; fewer items than this in an answer marks the last page.
   */
  private int limit = 10;
  private View empty;

  @Override
  protected void initEvent() {
    // A click on the already selected tab does nothing; otherwise the colours swap, type flips and
    // the list reloads from page 1.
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
          // Example: with page 2 loaded, curPage is 2 and this requests page 3.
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
    // Ends the registration made in initView.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvaluateEvent(EvaluateEvent event) {
    // Passes the event's values straight to setText.
    mTvAllEvaluateNum.setText(event.getAllNumber());
    mTvPicEvaluateNum.setText(event.getImgNumber());
  }

  @Override
  protected void initView() {
    // Registered before the views are built; onDestroy removes it.
    EventBus.getDefault().register(this);
    Bundle bundle = getArguments();
    // The arguments must be set; a null bundle throws here.
    id = bundle.getString("id");
    mListEntities = new ArrayList<>();
    mEvaluateAdapter = new EvaluateAdapter(mListEntities);

    View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_evaluate, null, false);
    empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_evaluate_empty, null, false);
    // Hidden so the empty layout does not appear before the first answer.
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

    // Queues the first request on the view's message queue instead of running it inside initView.
    mRecycleview.post(new Runnable() {
      @Override
      public void run() {
        refresh();
      }
    });
  }


  public void refresh() {
    curState = 1;
    // Load-more is off while page 1 is pending, so no page 2 request can overlap it.
    mEvaluateAdapter.setEnableLoadMore(false);
    mPresenter.getCommentList(id, String.valueOf(curState), String.valueOf(limit), type);
  }

  @Override
  public void getCommentList(EvaluateResponse evaluateResponse) {
    // the empty view stays hidden until the first response arrives
    if (empty.getVisibility() == View.GONE) {
      empty.setVisibility(View.VISIBLE);
    }
    // Records the page just answered; the next load-more adds 1 to it.
    curPage = curState;
    if (curState == 1) {
      if (evaluateResponse.getData() == null) {
        // No data on page 1 clears the list, leaving the empty view visible, and ends paging.
        mEvaluateAdapter.setNewData(null);
        mEvaluateAdapter.loadMoreEnd(true);
      } else {
        mEvaluateAdapter.setNewData(evaluateResponse.getData().getList());
        // With limit 10, a first page of 7 items ends paging, while 10 items turns load-more on
        // for page 2.
        if (evaluateResponse.getData().getList().size() < limit) {
          mEvaluateAdapter.loadMoreEnd(true);
        } else {
          mEvaluateAdapter.setEnableLoadMore(true);
        }
      }
    } else {
      // A later page with no data or fewer than 10 items ends paging after appending what it
      // holds.
      if (evaluateResponse.getData() == null || evaluateResponse.getData().getList().size() < limit) {
        if (evaluateResponse.getData() != null) {
          mEvaluateAdapter.addData(evaluateResponse.getData().getList());
        }
        mEvaluateAdapter.loadMoreEnd(true);
      } else {
        mEvaluateAdapter.addData(evaluateResponse.getData().getList());
        // A full page lets the next scroll to the end request the following page.
        mEvaluateAdapter.loadMoreComplete();
      }
    }
  }

  @Override
  public void noCommentList(@NotNull String msg) {
    if (empty.getVisibility() == View.GONE) {
      empty.setVisibility(View.VISIBLE);
    }
    // A page-1 failure only turns load-more back on; a later failure marks load-more as failed,
    // and since curPage is unchanged its retry asks for the same page, e.g. page 3 again when
    // curPage is 2.
    if (curState == 1) {
      mEvaluateAdapter.setEnableLoadMore(true);
    } else {
      mEvaluateAdapter.loadMoreFail();
    }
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
   * photoIndex is the index of the photo opened first.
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
