package com.syvifen.comic.mvvm.model.bean;

// The answer to a finished task; the reader reads none of its fields.
public class FinishTaskBean {
}
