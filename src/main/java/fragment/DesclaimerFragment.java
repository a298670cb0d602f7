/*
 * Shows the frg_desclaimer layout, inflated through data binding with ButterKnife bound to its
 * root; it loads no data and handles no input.
 */
package fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.gamemarket.R;
import com.alvimex.gujrativideo.databinding.FrgDesclaimerBinding;

public class DesclaimerFragment extends Fragment {

    private FrgDesclaimerBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the returned root is attached by the fragment's
        // container.
        mBinding= DataBindingUtil.inflate(inflater, R.layout.frg_desclaimer,container,false);
        ButterKnife.bind(this,mBinding.getRoot());

        return mBinding.getRoot();
    }
}
