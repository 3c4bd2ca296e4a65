<html><body>
<table id="form">
<tr><th>序号</th><th>单位</th><th>类别</th><th>类型</th><th>名称</th><th>位号</th><th>储罐编码</th><th>容积</th><th>材质</th><th>状态</th><th>投用日期</th><th>操作</th></tr>
<tr><td>1</td><td>一公司</td><td>储罐</td><td>内浮顶罐</td><td>甲醇罐</td><td>101</td><td>TK-101</td><td>5000</td><td>碳钢</td><td>在用</td><td>2015-06-01</td><td><span onclick="viewInfo('E101','T_EQU_BASEINFO_TANK')">查看</span></td></tr>
<tr><td>2</td><td>一公司</td><td>储罐</td><td>内浮顶罐</td><td>苯罐</td><td>102</td><td>TK-102</td><td>5000</td><td>碳钢</td><td>在用</td><td>2015-06-01</td><td><span onclick="viewInfo('E102','T_EQU_BASEINFO_TANK')">查看</span></td></tr>
<tr><td>3</td><td>二公司</td><td>储罐</td><td>拱顶罐</td><td>丙酮罐</td><td>103</td><td>TK-103</td><td>3000</td><td>不锈钢</td><td>在用</td><td>2018-03-15</td><td><span onclick="viewInfo('E103','T_EQU_BASEINFO_TANK')">查看</span></td></tr>
</table>
</body></html>
