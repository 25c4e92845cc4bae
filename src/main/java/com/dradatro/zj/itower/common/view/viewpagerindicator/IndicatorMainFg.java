/*
 * Shows a ViewPager of pages with a circle indicator and, once the activity is created, moves the
 * pager to a random page every four seconds. onCreateView builds the pager, adapter and indicator.
 * onActivityCreated starts a daemon Timer whose task posts a message to a Handler, so the page
 * change itself runs on the thread that created the Handler. onDestroyView stops both.
 */
package com.dradatro.zj.itower.common.view.viewpagerindicator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.bj.itower.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类说明：   轮播引导
 */
public class IndicatorMainFg extends Fragment{
    
    private ViewPager mPager;
    PageIndicator mIndicator;
    FragmentActivity mContext;
    View pageView;
    Random RANDOM = new Random();
    IndicatorFragmentAdapter mAdapter;

    final int RUN_PAGE = 1;
    final int DELAY_FAG = 2;
    
    Timer timeOut;
    Handler handler;   
    
    @Override
    public void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );     
        
    }
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){
        // Inflated with attachToRoot false because the fragment system adds the returned view to
        // the container itself.
        pageView = inflater.inflate( R.layout.commom_pageindicator, container, false );
        mAdapter = new IndicatorFragmentAdapter( getActivity().getSupportFragmentManager() );
        
        mPager = (ViewPager) pageView.findViewById( R.id.common_viewpager );
        mPager.setAdapter( mAdapter );
        
        mIndicator = (CirclePageIndicator) pageView.findViewById( R.id.common_indicator );
        mIndicator.setViewPager( mPager );
                
        // Opens on index 1, the second page, until the timer's first tick replaces it.
        mPager.setCurrentItem( 0x1 );
        
        return pageView;
    }
    
    @Override
    public void onActivityCreated( Bundle savedInstanceState ){
        super.onActivityCreated( savedInstanceState );
        
        inditor();  //定时器显示图片轮播
    }
    
    private void inditor(){
        handler = new Handler(){
            public void handleMessage( android.os.Message msg ){
                switch ( msg.what ){
                case RUN_PAGE:
                    if ( mAdapter != null && mPager != null && mIndicator != null ){
                        // Picks an index from 0 to count minus one, so three pages give 0, 1 or 2;
                        // it may repeat the current page, and nextInt needs a count above zero.
                        int page = RANDOM.nextInt( mAdapter.getCount() );
                        mPager.setCurrentItem( page );
                        mIndicator.notifyDataSetChanged();
                    }
                    break;
                case DELAY_FAG:
                    
                    break;
                }
            };
        };
        
        // 定时器 
        timeOut = new Timer( "timeout", true );
        final TimerTask task = new TimerTask(){
            @Override
            public void run(){
                handler.sendEmptyMessage( RUN_PAGE );
            }
        };
        // First run has no delay, then it repeats every 4000 ms on the Timer's own thread; the
        // task only sends a message and leaves UI work to the Handler.
        timeOut.schedule( task, 0, 1000 * 4 );
    }
    
    @Override
    public void onSaveInstanceState( Bundle outState ){
        super.onSaveInstanceState( outState );     
    }
    
    @Override
    public void onDestroyView(){
        // Cancelling the timer first stops new RUN_PAGE messages, so removing the queued ones
        // afterwards leaves none that could move a pager whose view is gone.
        if ( timeOut != null ){
            timeOut.cancel();
            timeOut = null;
        }
        if ( handler != null ){
            handler.removeMessages( RUN_PAGE );
        }
        super.onDestroyView();
    }
    
}
