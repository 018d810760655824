package app.listener;

public interface ViewStateListener {
}
