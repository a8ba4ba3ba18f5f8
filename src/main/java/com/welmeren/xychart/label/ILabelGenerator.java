package com.welmeren.xychart.label;

import com.welmeren.xychart.dataset.IMatrixDataset;

/**
 * 
 * 标签生成器需要实现此接口
 *
 */
public interface ILabelGenerator{
	/**
	 * 是否有组 
	 * @return 是否有组 true 为组，false为非组
	 */
	public boolean isGroup();
	
	/**
	 * 生成某一单元格的文本
	 * @param dataset 数据集合
	 * @param row  行索引
	 * @param column 列索引
	 * @return 标签文本
	 */
	public String generateLabel(IMatrixDataset dataset,int row,int column);
	
	/**
	 * 生成某一单元格下组的文本
	 * @param dataset 数据集合
	 * @param row  行索引
	 * @param column 列索引
	 * @param index 索引
	 * @return 标签文本
	 */
	public String generateGroupLabel(IMatrixDataset dataset,int row,int column,int index);
}
