/*
 * Checks that ValueHolderList keeps the first non-null value set, skipping nulls and later values,
 * and that only add changes its size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValueHolderListTest {

    @Test
    public void firstNonNullValueIsKept() {
        ValueHolderList<String> list = new ValueHolderList<>();
        list.setValue(null);
        list.setValue("core");
        list.setValue("later");
        list.add("item");

        assertEquals("core", list.getValue());
        assertEquals(1, list.size());
    }
}
