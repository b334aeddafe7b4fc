// Stand-in for Media3's PlayerView: holds the player and its settings; a tap shows or hides the controller (the child with id exo_controller) and tells the visibility listener.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;

public class PlayerView extends FrameLayout {

    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    public interface FullscreenButtonClickListener {
        void onFullscreenButtonClick(boolean isFullScreen);
    }

    public ExoPlayer player;
    public int resizeMode;
    public boolean fullscreen;
    public boolean showNextButton;
    public boolean showPreviousButton;
    public boolean showRewindButton;
    public ControllerVisibilityListener visibilityListener;
    public FullscreenButtonClickListener fullscreenListener;
    public View controller;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        controller = findViewById(getResources().getIdentifier("exo_controller", "id", getContext().getPackageName()));
    }

    public void setPlayer(ExoPlayer player) {
        this.player = player;
    }

    /**
     * The mode is only stored; Media3 resizes the video frame with it.
     */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setFullscreenButtonClickListener(FullscreenButtonClickListener listener) {
        this.fullscreenListener = listener;
    }

    public void setFullscreenButtonState(boolean isFullScreen) {
        this.fullscreen = isFullScreen;
    }

    /**
     * These flags are only stored and no button is shown or hidden, unlike Media3.
     */
    public void setShowNextButton(boolean show) {
        this.showNextButton = show;
    }

    public void setShowPreviousButton(boolean show) {
        this.showPreviousButton = show;
    }

    public void setShowRewindButton(boolean show) {
        this.showRewindButton = show;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps work here with no player, and a shown controller never hides by itself, unlike
        // Media3's PlayerView, which hides it after a timeout.
        if (event.getAction() == MotionEvent.ACTION_UP && controller != null) {
            // A tap shows a hidden controller and hides a shown one
            controller.setVisibility(controller.getVisibility() == VISIBLE ? GONE : VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(controller.getVisibility());
            }
        }
        return true;
    }
}
