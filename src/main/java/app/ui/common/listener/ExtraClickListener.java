package app.ui.common.listener;

// "Skip" on the one-key login page: closes the page.
public class ExtraClickListener extends ExpressClickListener {
}
