/*
 * Template base for screens: subclasses override getLayoutId and the two init hooks, and onCreate
 * calls them in a fixed order. The title-bar wrapper is made lazily and then kept.
 */
package base;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base of the screens that give their layout through getLayoutId(): the layout is set, its views
 * bound, then initView() and initData() run. Screens that set their own content keep the default 0.
 */
public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    private BaseActionBar baseActionBar;

    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called twice, so overrides must return the same id each time.
        // ButterKnife.bind comes after setContentView because it needs the inflated views, and
        // before the hooks that use them.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            initView();
            initData();
        }
    }

    public BaseActionBar getBaseActionBar() {
        // Created on the first call and reused, so all callers share one wrapper.
        if (baseActionBar == null) {
            baseActionBar = new BaseActionBar(this);
        }
        return baseActionBar;
    }
}
