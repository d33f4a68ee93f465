/*
 * Shows one notification that arrives in the fragment arguments under the key
 * notification_message, and fills a title, a time, HTML content and a route button from it.
 * onCreate gets the view model and the bean. onViewCreated leaves the screen when no bean arrived;
 * otherwise it binds the views, watches lastReadId and asks the view model to mark an unread
 * message as read. Links in the content and the route button both end in openRoute, which opens
 * only http, https or market URIs with an ACTION_VIEW intent and shows a toast for anything else.
 */
package com.valnotor.app.fragment.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnotor.app.R;
import com.valnotor.app.domain.bean.NotificationMessageBean;
import com.valnotor.app.domain.viewmodel.NotificationViewModel;
import com.valnotor.framework.components.BoostedFragment;

import java.io.Serializable;

public class NotificationDetailFragment extends BoostedFragment{

    public NotificationViewModel viewModel;
    public NotificationMessageBean message;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        viewModel= getViewModel(NotificationViewModel.class);

        Bundle arguments=getArguments();
        if(arguments!=null){
            // A missing key or a value of another type leaves message null, which onViewCreated
            // treats as nothing to show.
            Serializable value=arguments.getSerializable("notification_message");

            if(value instanceof NotificationMessageBean){
                message=(NotificationMessageBean)value;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_notification_detail,
                container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        // With no bean there is nothing to bind, so the fragment goes back and skips all listeners
        // and the read request.
        if(message==null){
            requireActivity().onBackPressed();
            return;
        }

        TextView titleView=view.findViewById(R.id.notification_detail_title);
        TextView timeView=view.findViewById(R.id.notification_detail_time);
        TextView contentView=view.findViewById(R.id.notification_detail_content);
        TextView routeView=view.findViewById(R.id.notification_detail_route);

        titleView.setText(orEmpty(message.title));
        // Prefers sentTime and falls back to createTime when sentTime is null or whitespace;
        // replacing every T with a space splits a value shaped like dateTtime into date and time.
        timeView.setText(orEmpty(isNullOrBlank(message.sentTime)?message.createTime:message.sentTime)
                .replace('T',' '));
        contentView.setText(toClickableHtml(orEmpty(message.content)));
        // LinkMovementMethod is needed for the text view to pass taps on to the URLSpans built by
        // toClickableHtml.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // The button is hidden when the route is blank, but its listener is still set; openRoute
        // returns early for a blank route anyway.
        routeView.setVisibility(isNullOrBlank(message.routeUrl)?View.GONE:View.VISIBLE);
        routeView.setOnClickListener(this::onRouteClick);

        // Keeps the local bean's read flag in step once the view model reports which id was marked
        // read.
        viewModel.lastReadId.observe(getViewLifecycleOwner(),this::onNotificationRead);

        // Only unread messages send a request, so reopening a read one sends nothing.
        if(!message.read){
            viewModel.markRead(message.notificationId);
        }
    }

    // Replaces every link span so that clicks go through openRoute
    public final CharSequence toClickableHtml(String html){
        // Copying the parsed text into a SpannableStringBuilder makes its spans removable and
        // replaceable.
        Spanned spanned=Html.fromHtml(html,
                Html.FROM_HTML_MODE_COMPACT);

        SpannableStringBuilder result=new SpannableStringBuilder(spanned);
        URLSpan[] spans=result.getSpans(0,
                result.length(),
                URLSpan.class);

        for(URLSpan span:spans){
            // Start, end and flags are read before removal because they can no longer be queried
            // once the span is gone.
            int start=result.getSpanStart(span);
            int end=result.getSpanEnd(span);
            int flags=result.getSpanFlags(span);

            result.removeSpan(span);
            // The subclass keeps the same URL but sends taps to openRoute instead of the default
            // handler; a flags value of 0 becomes SPAN_EXCLUSIVE_EXCLUSIVE.
            result.setSpan(new URLSpan(span.getURL()){
                               @Override
                               public void onClick(@NonNull View widget){
                                   openRoute(getURL());
                               }
                           },
                    start,
                    end,
                    flags==0?Spanned.SPAN_EXCLUSIVE_EXCLUSIVE:flags);
        }

        return result;
    }

    private void onRouteClick(View v){
        openRoute(message.routeUrl);
    }

    /**
     * Trims and parses the route and accepts only the schemes http, https and market, in any
     * letter case; a route with no scheme or with a scheme such as mailto is rejected.
     */
    public final void openRoute(@Nullable String route){
        if(isNullOrBlank(route)){
            return;
        }

        try{
            Uri uri=Uri.parse(route.trim());
            String scheme=uri.getScheme();

            if(scheme==null||
                    (!scheme.equalsIgnoreCase("http")&&
                            !scheme.equalsIgnoreCase("https")&&
                            !scheme.equalsIgnoreCase("market"))){
                // Throwing here lets a rejected scheme share the toast path with parse and
                // startActivity failures, such as no app handling the intent.
                throw new IllegalArgumentException("Unsupported route scheme");
            }

            startActivity(new Intent(Intent.ACTION_VIEW,
                    uri));
        }catch(RuntimeException error){
            Toast.makeText(requireContext(),
                    R.string.notification_route_invalid,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates the bean only when the reported id matches this message; a null id is ignored.
     */
    private void onNotificationRead(Long notificationId){
        if(notificationId!=null&&
                notificationId==message.notificationId){
            message.read=true;
        }
    }

    public static String orEmpty(@Nullable String value){
        return value==null?"":value;
    }

    /**
     * Whitespace-only text counts as blank, so a string of spaces is treated like null.
     */
    public static boolean isNullOrBlank(@Nullable String value){
        return value==null||value.trim().isEmpty();
    }

}
