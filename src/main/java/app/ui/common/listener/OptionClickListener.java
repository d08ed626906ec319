package app.ui.common.listener;

// "Back" on the one-key login page: closes the page.
public class OptionClickListener extends ExpressClickListener {
}
