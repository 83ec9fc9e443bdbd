package com.pom.bom;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Parser;

public class HttpClient {

    public static void main(String[] args) {

        try {

            String url;
            // Only a first argument beginning with "http" (so also "https") replaces the default
            // address; any other argument is ignored.
            if (args != null && args.length > 0 && args[0].startsWith("http")) {
                url = args[0];
            } else {
                url = "https://www.dropbox.com/sh/examplefolder/examplekey";
            }

            //Dropbox url with images
            Document doc = Jsoup.connect(url).get();

            //All images with the url...need to extract the img link...
            List<Node> nodes = doc.getElementById("gallery-view-media").childNodes();
            //Traverse through all the images got; but few images children had no URL
            for (Node node : nodes) {

                //skip children without an image url
                if (node.toString().indexOf("data-src=\"") < 0) {
                    continue;
                }
                //extract starting index of the given url images
                int first = node.toString().indexOf("data-src=\"") + "data-src=\"".length();
                //extarct tailing index of the given url images
                int last = node.toString().indexOf("\"", node.toString().indexOf("data-src=") + "data-src=\"".length());
                //Seperation of the url from the whole source of element, with &amp; and the like undone
                String urlOfImage = Parser.unescapeEntities(node.toString().substring(first, last), true);
                // Only the first data-src of each child is printed, so data-src="a/b.jpg" prints
                // a/b.jpg.
                System.out.println(urlOfImage);
            }
        } catch (Exception e) {
            // A failed fetch or a page without the gallery element ends the run here; URLs already
            // printed stay printed.
            e.printStackTrace();
        }
    }
}
