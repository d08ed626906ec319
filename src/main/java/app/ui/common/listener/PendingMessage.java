package app.ui.common.listener;

// A message kept until a screen can show it (AppHelper.pendingMessage holds one; nothing fills it yet).
public class PendingMessage {
}
