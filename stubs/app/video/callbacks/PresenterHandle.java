// Stand-in for the Smaato SDK's video player presenter listener (the type of b_2.e; not served): a marker, VastVideoPlayerPresenter$b implements it.
package app.video.callbacks;

public interface PresenterHandle {
}
