/*
 * Loads the image once in the constructor through ImageIcon, then reports its pixel size as the
 * preferred size and draws it from the top-left corner.
 */
package com.wellavex.scriptrun;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

// Paints the image of a file at its own size.
public class ImageComponent extends Component {
	private Image image;

	public ImageComponent(String path) {
		image = new ImageIcon(path).getImage();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(image.getWidth(null), image.getHeight(null));
	}

	@Override
	public void paint(Graphics g) {
		// Passing this as the observer makes the component repaint as the frames of an animated
		// image arrive.
		g.drawImage(image, 0, 0, this);
	}
}
