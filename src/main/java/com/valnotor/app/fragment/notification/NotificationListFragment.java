/*
 * Shows notifications as a paged list of 20 per page, loaded through NotificationViewModel and
 * shown by NotificationMessageAdapter. loadPage starts a request and sets loading; onPageLoaded,
 * fed by pageLiveData, clears it, records total and the page number, and then replaces the list
 * for page one or appends for later pages. The first load, scrolling and retry all go through
 * loadPage, so the loading flag stops overlapping requests. The options button marks all messages
 * read, a tapped row opens the detail screen with its bean, and losing the account pops this
 * screen once a page has loaded.
 */
package com.valnotor.app.fragment.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnotor.app.R;
import com.valnotor.app.adapter.NotificationMessageAdapter;
import com.valnotor.app.components.CheckInCounter;
import com.valnotor.app.domain.bean.NotificationMessageBean;
import com.valnotor.app.domain.bean.NotificationPageBean;
import com.valnotor.app.domain.viewmodel.LoginAccountViewModel;
import com.valnotor.app.domain.viewmodel.NotificationViewModel;
import com.valnotor.billing.SignInAccount;
import com.valnotor.framework.components.BoostedFragment;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;

import java.util.Collections;
import java.util.List;

import timer.core.core.core.util.AppUtils;

public class NotificationListFragment extends BoostedFragment{

	public NotificationViewModel notificationViewModel;
	public LoginAccountViewModel loginViewModel;
	public NavController navController;
	public NotificationMessageAdapter adapter;
	public DefaultActionBar actionBar;
    public View emptyView;
    public ProgressBar loadingBar;
    public ProgressBar moreLoadingBar;
    public TextView retryView;
    public RecyclerView recyclerView;

	/**
	 * Last page whose result was applied; 0 means none yet, and onResume and onAccountChanged use
	 * that as a guard.
	 */
	public int currentPage;
	/**
	 * Remembers which page was asked for, because onPageLoaded copies it into currentPage when the
	 * result arrives.
	 */
	public int requestedPage=1;
	/**
	 * Item total from the last page result, compared with the adapter's item count to stop paging.
	 */
	public long total;
	/**
	 * True between loadPage and onPageLoaded; while it is set, loadPage does nothing.
	 */
	public boolean loading;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		notificationViewModel=getViewModel(NotificationViewModel.class);
		loginViewModel=getViewModel(LoginAccountViewModel.class);
	}

	@Override
    @Nullable
	public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState){
		return inflater.inflate(R.layout.fragment_notification_list,container,false);
	}

	@Override
	public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState){
		super.onViewCreated(view,savedInstanceState);

		navController=Navigation.findNavController(view);
		actionBar=view.findViewById(R.id.actionbar);
		recyclerView=view.findViewById(R.id.recycler_view);
		emptyView=view.findViewById(R.id.notification_empty);
		retryView=view.findViewById(R.id.notification_retry);
		loadingBar=view.findViewById(R.id.loading);
		moreLoadingBar=view.findViewById(R.id.more_loading);

		// The options button triggers mark-all-read, and updateSelectionButton sets its enabled
		// state from CheckInCounter's count.
		actionBar.ibMore.setImageResource(R.drawable.icon_options);
		actionBar.ibMore.setContentDescription(getString(R.string.controller_notification));
		actionBar.setOnOptionsClickListener(this::onOptionsClick);

		LinearLayoutManager manager=new LinearLayoutManager(requireContext());
		adapter=new NotificationMessageAdapter(this::openDetail);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
		// Load the next page when scrolling down near the end of the loaded items
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView,
			                       int dx,
			                       int dy){
				// Ignores upward or zero scrolls, scrolls during a request, and the case where the
				// adapter already holds total items.
				if(dy<=0||loading||adapter.getItemCount()>=total){
					return;
				}

				// With 20 items loaded, a last visible position of 16 or more requests page
				// currentPage+1.
				if(manager.findLastVisibleItemPosition()>=adapter.getItemCount()-4){
					loadPage(currentPage+1);
				}
			}
		});
		retryView.setOnClickListener(this::onRetryClick);

		notificationViewModel.pageLiveData.observe(getViewLifecycleOwner(),this::onPageLoaded);
		notificationViewModel.readAllSucceeded.observe(getViewLifecycleOwner(),
				this::onReadAllResult);
        CheckInCounter.getCountLiveData().observe(getViewLifecycleOwner(),this::updateSelectionButton);
        CheckInCounter.getCheckInLiveData().observe(getViewLifecycleOwner(),this::onSelectionChanged);
        loginViewModel.signInAccount.observe(getViewLifecycleOwner(),this::onAccountChanged);

		loadPage(1);
		notificationViewModel.reload();
	}

	@Override
	public void onResume(){
		super.onResume();

		// currentPage>0 skips the first onResume before any result, so reload here only runs once
		// a page has been shown.
		if(notificationViewModel!=null&&currentPage>0){
			notificationViewModel.reload();
		}
	}

	private void onOptionsClick(View view){
		// Mark-all-read is sent only when CheckInCounter reports a count above zero.
		if(CheckInCounter.getCheckInCount()>0){
			notificationViewModel.markAllRead();
        }
	}

	private void onRetryClick(View view){
		// An empty list retries page one; otherwise it asks for the page after the last applied
		// one, since a failure leaves currentPage unchanged.
		loadPage(adapter.isEmpty()?1:currentPage+1);
	}

	private void onSelectionChanged(@Nullable Long notificationId){
		if(notificationId!=null){
			adapter.markReadById(notificationId);
		}
	}

	private void onAccountChanged(@Nullable SignInAccount account){
		// Leaves only after a page has loaded, so a null account emitted before any result does
		// not pop the screen.
		if(account==null&&currentPage>0&&navController!=null){
			navController.popBackStack();
		}
	}

	public final void loadPage(int page){
		// Rejects a call while a request is in flight and any page number below 1.
		if(loading||page<1){
			return;
		}

		loading=true;
		requestedPage=page;
		retryView.setVisibility(View.GONE);

		// The main spinner is for a first load into an empty list; the small one covers refreshes
		// of page one and later pages.
		if(page==1&&adapter.isEmpty()){
			loadingBar.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}else{
			moreLoadingBar.setVisibility(View.VISIBLE);
		}

		notificationViewModel.loadNotifications(page,20);
	}

	public final void onPageLoaded(@Nullable NotificationPageBean page){
		loading=false;
		loadingBar.setVisibility(View.GONE);
		moreLoadingBar.setVisibility(View.GONE);

		// A null page counts as a failure: the retry view appears only when nothing is shown, and
		// items already loaded stay visible.
		if(page==null){
			retryView.setVisibility(adapter.isEmpty()?View.VISIBLE:View.GONE);
			return;
		}

		List<NotificationMessageBean> items=page.rows==null?
				Collections.emptyList():page.rows;
		total=page.total;
		// requestedPage becomes currentPage only on success, so after a failed page 3 the next
		// scroll or retry asks for page 3 again.
		currentPage=requestedPage;

		// Page one replaces the list, so a reload resets it; later pages append.
		if(currentPage==1){
			adapter.setItems(items);
		}else{
			adapter.addItems(items);
		}

		emptyView.setVisibility(adapter.isEmpty()?View.VISIBLE:View.GONE);
		recyclerView.setVisibility(adapter.isEmpty()?View.GONE:View.VISIBLE);
	}

	private void onReadAllResult(@Nullable Boolean success){
		// Only an explicit TRUE counts; then every row is marked read and the button is disabled
		// by passing a count of 0.
		if(Boolean.TRUE.equals(success)){
			adapter.markAllRead();
			updateSelectionButton(0L);
		}
	}

	public final void updateSelectionButton(@Nullable Long selectionCount){
		// A null count becomes 0; a positive count enables the button at full opacity, and
		// otherwise it is disabled at 45% alpha.
		long count=selectionCount==null?0:selectionCount;
		actionBar.ibMore.setEnabled(count>0);
		actionBar.ibMore.setAlpha(count>0?1f:.45f);
	}

	public final void openDetail(NotificationMessageBean message){
		Bundle bundle=new Bundle();
		// Uses the same notification_message key that NotificationDetailFragment reads in
		// onCreate.
		bundle.putSerializable("notification_message",message);
		navController.navigate(R.id.notification_detail,bundle,AppUtils.createNavOptions());
	}

}
