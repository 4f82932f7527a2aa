package com.solleza.php_bangla;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import b.h.a.n;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

public class SubSubChaptersFragment extends b.h.a.d_2 {
    public SubSubChaptersFragment() {
    }

    Bundle arguments;
    int subchapterPosition = -1;
    n fragmentTransaction;
    ChapterDetailsFragment chapterDetailsFragment;
    ContainerActivity activity = (ContainerActivity) d();



    @Override
    public void K() {
        super.K();
    }


    private void openSubSubItem(int position){
        Bundle args = new Bundle();

        args.putInt("sub_subchapter_position", position);
        args.putString("sub_subchapter_file", "sub_subchapter_file_" + Integer.toString(subchapterPosition));
        chapterDetailsFragment = new ChapterDetailsFragment();
        chapterDetailsFragment.m(args);
        fragmentTransaction = d().d().a();
        fragmentTransaction.b(R.id.frameFragContainer, chapterDetailsFragment);
        fragmentTransaction.a("ChapterDetailsFragment");

        fragmentTransaction.c();
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_sub_sub_chapters, container, false);


            if (subchapterPosition >= 0) {

                String subChapterResourceName = "sub_subchapter_" + Integer.toString(subchapterPosition);
                String packageName = k().getPackageName();
                int resId = u().getIdentifier(subChapterResourceName, "array", packageName);

                if (resId > 0){
                    String[] chapters = u().getStringArray(resId);

                    ListView lvChapters = (ListView) v.findViewById(R.id.lvChapters);

                    lvChapters.setAdapter( new ArrayAdapter(d(), R.layout.chapter_item,
                            R.id.tvChapterName,chapters));


                lvChapters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                        if(activity.fbInterstitialAd.isAdLoaded()){
                            activity.fbInterstitialAd.show();
                            activity.fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial ad displayed callback
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Interstitial dismissed callback
                                    activity.loadFbInterstitialAd();
                                }

                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                    // Ad error callback
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Interstitial ad loaded callback
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            });

                        }

                        else if (activity.gmsInterstitialAd.b()) {

                            if((position % 2) == 1) {
                                activity.gmsInterstitialAd.c();

                                activity.gmsInterstitialAd.a(new AdListener() {

                                    @Override
                                    public void a() {
                                        activity.loadInterstitialAd();
                                    }
                                });
                            }
                        }


                        openSubSubItem(position);
                            }
                            

                        });
                    }
            }



        return v;
    }

    @Override
    public void a(Context context) {
        super.a(context);

        if (context instanceof OnSubChapterInteractionListener) {
            OnSubChapterInteractionListener mListener = (OnSubChapterInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        b.h.a.e_2 activity = d();

        if(activity instanceof ContainerActivity){
            this.activity = (ContainerActivity) activity;
        }

        arguments = i();

        if (arguments != null) {
            subchapterPosition = arguments.getInt("subchapter_position");

        }
    }

    /**
     * Must be implemented by the activity that hosts this fragment;
     * checked when the fragment is attached.
     */
    public interface OnSubChapterInteractionListener {
    }

}
