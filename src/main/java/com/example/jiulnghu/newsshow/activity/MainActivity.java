/*
 * Hosts four tab fragments in one container and switches among them from a radio group. All four
 * are created once in initview and kept in list, whose index order matches rb1 to rb4. A switch
 * hides the fragment currently shown. It then shows the chosen one if it was already added, or
 * adds it to the container if not. Each fragment is therefore added only once, and its views stay
 * alive while it is hidden.
 */
package com.example.jiulnghu.newsshow.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.newsshow.fragment.Fragment_Generalize;
import com.example.jiulnghu.newsshow.fragment.Fragment_Homepage;
import com.example.jiulnghu.newsshow.fragment.Fragment_My;
import com.example.jiulnghu.newsshow.fragment.Fragment_Store;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private FrameLayout fl;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private RadioGroup rg;
    /**
     * Indexes 0 to 3 map to rb1 to rb4, and both the first call and the listener depend on this
     * order.
     */
    private List<Fragment> list =new ArrayList<>();
    /**
     * The fragment last committed as visible; it is null until the first replaceFragemnt call, so
     * the first call has nothing to hide.
     */
    private Fragment currentFragment;

    @Override
    public int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initview() {
        fl = findViewById(R.id.fl);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        rb3 = findViewById(R.id.rb3);
        rb4 = findViewById(R.id.rb4);
        rg = findViewById(R.id.rg);


        list.add(new Fragment_Homepage());
        list.add(new Fragment_Store());
        list.add(new Fragment_Generalize());
        list.add(new Fragment_My());

        // Shows the first tab at start without waiting for a check change.
        replaceFragemnt(list.get(0));
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // i is the id of the newly checked button; an id that matches none of rb1 to rb4
                // leaves the display unchanged.
                if (rb1.getId()==i){
                    replaceFragemnt(list.get(0));
                }else if (rb2.getId()==i){
                    replaceFragemnt(list.get(1));
                }else if (rb3.getId()==i){
                    replaceFragemnt(list.get(2));
                }else if (rb4.getId()==i){
                    replaceFragemnt(list.get(3));
                }
            }
        });

    }

    /*
     *
     * fl隐藏,add,show
     * */
    public  void replaceFragemnt(Fragment nextFragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        if (currentFragment!=null){
            transaction.hide(currentFragment);
        }

        // Showing a fragment that is already added keeps its state instead of building its views
        // again.
        if (nextFragment.isAdded()){
            transaction.show(nextFragment);
        }else {
            transaction.add(R.id.fl, nextFragment);
        }
        transaction.commit();
        // Recorded right after commit, so the next switch hides this fragment.
        currentFragment = nextFragment;
    }

    @Override
    public void initLisenter() {

    }

    @Override
    public void initData() {

    }
}
