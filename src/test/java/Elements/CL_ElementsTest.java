/*
 * Checks the field extractors on small HTML fragments, including the marker each one returns when
 * its field is absent.
 */
package Elements;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Règles d'extraction des champs d'une annonce et de sa page de détails.
 */
public class CL_ElementsTest {

	@Test
	public void addressIsPaddedToFourParts(){
		String sBloc = "<div class=\"street-address\">";
		// An address is split on commas and padded at the front to four parts: three parts get one
		// empty first part, two parts get two, and no address gives three bare separators.
		assertEquals("Suite 2;1 Elm St;Dallas;TX 75201", CL_ElementsPage.extractAddress(sBloc + "Suite 2, 1 Elm St, Dallas, TX 75201</div>"));
		assertEquals(";1 Elm St;Dallas;TX 75201", CL_ElementsPage.extractAddress(sBloc + "1 Elm St, Dallas, TX 75201</div>"));
		assertEquals(";;Dallas;TX", CL_ElementsPage.extractAddress(sBloc + "Dallas, TX</div>"));
		assertEquals(";;;", CL_ElementsPage.extractAddress("<div>no address</div>"));
	}

	@Test
	public void listingFieldsAndTheirMissingValues(){
		// Fragments first go through CL_All.removeUnwantedTags, as page text does. The name is
		// trimmed and &amp; decoded, the relative details link is given the site prefix, and the
		// URL-encoded website link is decoded.
		String sBloc = CL_All.removeUnwantedTags("><h2><a class=\"business-name\" href=\"/bpp/7\"> Joe&amp;Sons </a></h2>"
				+ "<a class=\"weblink-button\" href=\"https%3A%2F%2Fjoe.test%2Fa\">Website</a>");
		assertEquals("Joe&Sons", CL_ElementsPage.extractName(sBloc));
		assertEquals("https://www.superpages.com/bpp/7", CL_ElementsPage.extractPageDetails(sBloc));
		assertEquals("https://joe.test/a", CL_ElementsPage.extractWebsite(sBloc));
		// A relative website link counts as no website, and a details link outside the
		// business-name anchor gives an empty string.
		assertEquals("NO_WEBSITE", CL_ElementsPage.extractWebsite("<a class=\"weblink-button\" href=\"/local\">"));
		// With no tel: link the result is NO_PHONE, even with a null controller.
		assertEquals("NO_PHONE", CL_ElementsPage.extractPhone(sBloc, null));
		assertEquals("", CL_ElementsPage.extractPageDetails("<a href=\"/bpp/7\">"));
	}

	@Test
	public void detailsFieldsAndTheirMissingValues(){
		String sPage = CL_All.removeUnwantedTags("<div class=\"primary-category\">Plumbers</div><p>Fax: 214-555-0199</p>"
				+ "<a href=\"mailto:a@joe.com\">a@joe.com</a> <a href=\"mailto:b@joe.com\">b@joe.com</a>");
		assertEquals("214-555-0199", CL_ElementsPageDetails.extractFax(sPage));
		// When there are two mailto links the last one is taken; an address outside a mailto link
		// is not found.
		assertEquals("b@joe.com", CL_ElementsPageDetails.extractEmail(sPage));
		assertEquals("Plumbers", CL_ElementsPageDetails.extractActivity(sPage));
		assertEquals("NO_FAX", CL_ElementsPageDetails.extractFax("<p>no fax</p>"));
		assertEquals("NO_EMAIL", CL_ElementsPageDetails.extractEmail("<p>a@joe.com</p>"));
		assertEquals("NO_CATEGORY", CL_ElementsPageDetails.extractActivity("<div class=\"primary-category\"></div>"));
	}
}
