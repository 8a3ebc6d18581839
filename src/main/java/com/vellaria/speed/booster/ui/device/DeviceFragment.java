/*
 * Shows the GPU renderer and vendor strings held by GpuInfoViewModel. onViewCreated gets the view
 * model through the injected factory and, unless both strings are already known, attaches a
 * GLSurfaceView. Its renderer reads both strings when the surface is created, passes them to the
 * view model, and then has the view removed on the main thread. onActivityCreated observes the two
 * LiveData values into text views; it relies on viewModel being set, which holds because the
 * fragment lifecycle calls onViewCreated first. onPause and onResume forward to the surface while
 * it exists.
 */
package com.vellaria.speed.booster.ui.device;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.FragmentGpuInfoBinding;
import com.vellaria.speed.booster.di.Injectable;
import com.vellaria.speed.booster.ui.common.BaseFragment;
import com.vellaria.speed.booster.util.ThreadUtils;

import javax.inject.Inject;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DeviceFragment extends BaseFragment implements Injectable {

    private FragmentGpuInfoBinding binding;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private GpuInfoViewModel viewModel;

    /**
     * This field is non-null only from its creation until releaseSurface runs, which is why the
     * pause and resume forwarding checks for null.
     */
    private GLSurfaceView glSurfaceView;

    public static DeviceFragment newInstance() {
        Bundle args = new Bundle();
        DeviceFragment fragment = new DeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel.getModelLiveData().observe(this, this::showModel);

        viewModel.getGpuVendorLiveData().observe(this, this::showGpuVendor);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gpu_info, container, false);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (glSurfaceView != null) {
            glSurfaceView.onResume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(GpuInfoViewModel.class);
        // Both strings are already known, from saved preferences or an earlier read, so no GL
        // surface is created.
        if (viewModel.isInfoAvailable()){
            return;
        }

        // a 1x1 GL surface is attached only to read the renderer and vendor strings, then removed
        ThreadUtils.runSafely(()->{
            glSurfaceView = new GLSurfaceView(getContext());
            // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
            // stencil buffer.
            glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            glSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                    // onSurfaceCreated runs on the GL thread, so the view model setters use
                    // postValue; they also save the strings for a later GpuInfoViewModel to
                    // preload.
                    viewModel.setModel(gl.glGetString(GL10.GL_RENDERER));
                    viewModel.setGpuVendor(gl.glGetString(GL10.GL_VENDOR));
                    // View changes must happen on the main thread, hence the post back from the GL
                    // thread.
                    ThreadUtils.postToMainThread(this::releaseSurface);
                }

                private void releaseSurface() {
                    glSurfaceView.setVisibility(View.GONE);
                    binding.lyContainer.removeView(glSurfaceView);
                    // Clearing the field stops onPause and onResume from reaching the removed
                    // view.
                    glSurfaceView = null;
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {

                }

                @Override
                public void onDrawFrame(GL10 gl) {

                }
            });

            // Attaching the view to lyContainer is what starts the GL thread and leads to
            // onSurfaceCreated.
            binding.lyContainer.addView(glSurfaceView, 1,1);
        });

    }

    private void showModel(String model) {
        binding.tvModel.setText(model);
    }

    private void showGpuVendor(String vendor) {
        binding.tvVendor.setText(vendor);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
