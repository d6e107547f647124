/*
 * Robolectric tests of the ad path. A local AdServer listens on the port of AD_SERVER_URL and
 * serves pictures from a temporary folder. Each test either lets the AdView's own refresh run or
 * runs one AdRequestHandler on the test thread. It then checks the shown picture, the saved ads or
 * the reported FailReason.
 */
package com.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tordaDex.activity.MainActivity;
import com.tordaDex.activity.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private FailReason reason;

	@Before
	public void setUp() {
		AdCache.getInstance().setContext(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		if (this.server != null) {
			this.server.stop(0);
		}
	}

	/**
	 * Serves the pictures, each as wide as its place in the list, beside the shared assets.
	 */
	private void serve(String... pictures) throws Exception {
		for (int i = 0; i < pictures.length; i++) {
			// For example, a.png and b.png become 1 and 2 pixels wide, so the width shows which
			// picture is on screen.
			ImageIO.write(new BufferedImage(i + 1, 1, BufferedImage.TYPE_INT_RGB), "png", this.folder.newFile(pictures[i]));
		}
		for (String asset : AdCache.assetNames.values()) {
			// The asset files are left empty; they only need to exist.
			this.folder.newFile(asset);
		}
		// Binding the port named in AD_SERVER_URL lets the URLs that AdRequester builds reach this
		// server.
		this.server = AdServer.start(this.folder.getRoot(), new URL(AdCache.getInstance().getBaseUrl()).getPort());
	}

	private void refresh() {
		new AdRequestHandler(AdLoader.forType(AdType.BANNER), RuntimeEnvironment.getApplication(), "main", new AdLoadListener() {
			public void onStart() {
			}

			public void onLoaded(boolean noAds) {
			}

			public void onError(Exception ex, FailReason reason) {
				AdViewTest.this.reason = reason;
			}
		}).run();
	}

	@Test
	public void showsTheServedAdsInTurn() throws Exception {
		serve("a.png", "b.png");
		// the first fetchAd of this JVM, the AdView's, starts the loader's timer and so the refresh
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AdView adView = activity.findViewById(R.id.adView);
		// Waits at most 100 times 100 ms, idling the main looper each time so that the posted
		// showNextAd runs.
		for (int i = 0; i < 100 && adView.getDrawable() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(adView.getDrawable());
		// A width of 1 means a.png, first in the server's sorted list, is the one shown.
		assertEquals(1, ((BitmapDrawable) adView.getDrawable()).getBitmap().getWidth());
		AdLoader loader = AdLoader.forType(AdType.BANNER);
		// Later fetches go on in turn: b.png, then a.png again.
		assertEquals("b.png", loader.fetchAd(activity, "main", adView).toString());
		assertEquals("a.png", loader.fetchAd(activity, "main", adView).toString());
	}

	@Test
	public void reportsAnEmptyAnswerAsNoAd() throws Exception {
		// With no pictures, the server answers n 0 with an empty list.
		serve();
		refresh();
		assertEquals(FailReason.NO_AD, this.reason);
	}

	@Test
	public void reportsAnAbsentServerAsOtherException() {
		// No server was started, so the request cannot connect.
		refresh();
		assertEquals(FailReason.OTHER_EXCEPTION, this.reason);
	}

	@Test
	public void savesNoAdWhosePictureIsMissing() throws Exception {
		// offered as an ad, but the server can't read it
		Files.createSymbolicLink(new File(this.folder.getRoot(), "gone.png").toPath(), new File("missing").toPath());
		serve("a.png");
		refresh();
		Vector<Ad> ads = AdCache.getInstance().loadAds(AdType.BANNER);
		// Only a.png comes back from loadAds.
		assertEquals(1, ads.size());
		assertEquals("a.png", ads.get(0).toString());
	}

}
