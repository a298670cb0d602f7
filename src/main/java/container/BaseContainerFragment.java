package container;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gamemarket.R;

/**
 * Holds the app's screens in its child fragment manager; a screen added to the back stack is
 * left again with back.
 */
public class BaseContainerFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.container_fragment, container, false);
    }

    public void addFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack) {
            // Without this, back would skip the replaced screen and leave the app.
            transaction.addToBackStack(null);
        }
        // replace, not add, so the frame only ever shows one screen's view.
        transaction.replace(R.id.container_framelayout, fragment);
        // Asynchronous: the new screen exists only after the main looper runs the transaction.
        transaction.commit();
    }
}
