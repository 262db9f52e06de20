package cytavex.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CategoryMapperTest {

    @Test
    public void mapsSectionTitles() {
        CategoryMapper mapper = new CategoryMapper();
        assertEquals(0, mapper.getMappedCategory("Introduction"));
        assertEquals(1, mapper.getMappedCategory("Materials and Methods"));
        assertEquals(2, mapper.getMappedCategory("RESULTS"));
        assertEquals(3, mapper.getMappedCategory("Conclusions"));
        // A tie, an unknown title and a word with punctuation attached have no category.
        assertEquals(-1, mapper.getMappedCategory("Results and Discussion"));
        assertEquals(-1, mapper.getMappedCategory("Acknowledgements"));
        assertEquals(-1, mapper.getMappedCategory("Methods:"));
        // An abbreviation word wins over the rest.
        assertEquals(-2, mapper.getMappedCategory("Methods and Abbreviations"));
    }
}
