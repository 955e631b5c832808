package abs.view;

import abs.Callback;
import abs.ui.AbsUI;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

/** 版本更新：由应用访问服务器，有新版本时提示更新 */
public class Version {
	public boolean hasNew;
	public String downloadUrl;
	public boolean isForced;
	public String upgradeMessage;
	public String upgradeVersion;

	/**
	 * Asks the callback for the server's version. A version with hasNew, or a forced one on every
	 * check, shows its message with "update" and, unless forced, "later"; update opens the download
	 * URL. A failure (also "no newer version") shows nothing.
	 */
	public static void check(final AbsUI ui, VersionCallback callback) {
		callback.accessServer(new Callback<Version>() {
			@Override
			public void success(Version version) {
				if (version != null && (version.hasNew || version.isForced) && !ui.isFinishing()) {
					version.show(ui);
				}
			}

			@Override
			public void failure(int code, String msg) {
			}
		});
	}

	private void show(final AbsUI ui) {
		Prompt.ShowBuilder builder = Prompt.with(ui)
				.hint(upgradeMessage, "发现新版本 " + upgradeVersion)
				.button("立即更新", isForced ? null : "以后再说", new Prompt.OnPromptClick() {
					@Override
					public void onClick(Dialog dialog, boolean isConfirm) {
						if (isConfirm) {
							ui.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
						}
						// A forced update stays until the new version is installed.
						if (!isForced) {
							dialog.dismiss();
						}
					}
				});
		builder.cancelable = !isForced;
		builder.show();
	}

	/** 由应用访问服务器，结果交给call */
	public interface VersionCallback {
		void accessServer(Callback<Version> call);
	}
}
