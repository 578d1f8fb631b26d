package cn.taltenix.majordomobiz;

import static org.junit.Assert.assertEquals;

import cn.taltenix.majordomo.account.LogonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void signedOutUserEndsOnLogonScreen() {
		assertEquals(LogonActivity.class, Phone.launch().getClass());
	}
}
