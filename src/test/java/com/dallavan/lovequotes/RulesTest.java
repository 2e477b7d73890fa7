/*
 * Covers two edge cases directly, without the launcher: the favourites row text when a quote has
 * no space from its tenth character on, and what the decrypter returns for input not in its cipher
 * format.
 */
package com.dallavan.lovequotes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dallavan.lovequotes.adapters.FavoriteStoryAdapter;
import com.dallavan.lovequotes.helpers.AesDecrypter;
import com.dallavan.lovequotes.models.Story;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules under the jobs that the job tests do not reach. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void aFavouriteWithNoSpaceAfterItsTenthCharacterIsShownWhole() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Spaces fall only at indices 4 and 8 of the 16 characters, so there is no cut point and
		// the whole text gets the ellipsis.
		ArrayList stories = new ArrayList(Arrays.asList(new Story(1, "", "Love you forever", true, 1)));
		FavoriteStoryAdapter adapter = new FavoriteStoryAdapter(activity, R.layout.item_favorite_story_layout, stories, null);
		TextView row = (TextView) adapter.getView(0, null, new ListView(activity)).findViewById(R.id.txtCategoriTitle);
		assertEquals("Love you forever...", row.getText().toString());
	}

	@Test
	public void textThatIsNotTheCipherFormatDecryptsToNulCharacters() throws Exception {
		// Eleven input characters yield eleven NUL characters.
		assertEquals("\0\0\0\0\0\0\0\0\0\0\0", new AesDecrypter().Decrypt("Plain text!", "any key"));
	}
}
