package com.teltatra.common;

public final class R$layout {}
