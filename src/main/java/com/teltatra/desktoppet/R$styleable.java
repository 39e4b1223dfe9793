package com.teltatra.desktoppet;

public final class R$styleable {
 	public static final int[] CustomSeekBar = { 
		  2130969490 ,2130969491 ,2130969507 
		};

 	public static final int[] CustomSeekBar_custom_thumb = { 
		  2130969379 ,2130969380 ,2130969453 ,2130969454 ,2130969455 ,2130969456
		};
}
